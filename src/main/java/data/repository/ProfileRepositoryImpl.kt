package data.repository

import account.mapper.AccountInfoMapper
import account.model.ChangePassword
import account.model.EmailPreferences
import account.model.Profile
import app.api.MobileApi
import app.auth.ResponseParser
import app.auth.UserPreferences
import app.cart.mapper.DomainMapper
import app.dto.ChangePasswordDto
import app.dto.EmailPreferencesDto
import app.dto.ProfileDto
import app.result.ApiResult
import app.result.SuccessModel
import network.ProfileApi

class ProfileRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val accountInfoMapper: AccountInfoMapper,
    private val responseMapper: DomainMapper
) : ProfileApi {

    override suspend fun getAccountInfo(): ApiResult<Profile> {
        return try {
            val response = apiService.getAccountInfo(token = preferences.token)
            val dto = response.body()
            if (response.isSuccessful && dto != null) {
                ApiResult.Success(data = accountInfoMapper.toProfile(dto))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun getEmailPreferences(): ApiResult<EmailPreferences> {
        return try {
            val response = apiService.getEmailPreferences(token = preferences.token)
            val dto = response.body()
            if (response.isSuccessful && dto != null) {
                ApiResult.Success(
                    data = EmailPreferences(
                        reminders = dto.reminders,
                        massEmail = dto.massEmail,
                        transactional = dto.transactional
                    )
                )
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun postEmailPreferences(email: EmailPreferences): ApiResult<SuccessModel> {
        return try {
            val dto = EmailPreferencesDto(
                reminders = email.reminders,
                massEmail = email.massEmail,
                transactional = email.transactional
            )
            val response = apiService.postEmailPreferences(token = preferences.token, emailPreferencesDto = dto)
            val dtoModal = response.body()
            if (response.isSuccessful && dtoModal != null) {
                ApiResult.Success(data = responseMapper.mapSuccessModal(dtoModal))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    // Stores the new password in the app's shared preferences.
    override fun savePassword(newPassword: String) {
        val editor = preferences.sharedPreferences.edit()
        editor.putString("PASSWORD", newPassword)
        editor.apply()
    }

    override suspend fun deleteAccount(): ApiResult<SuccessModel> {
        return try {
            val response = apiService.deleteAccount(token = preferences.token)
            val dto = response.body()
            if (response.isSuccessful && dto != null) {
                ApiResult.Success(data = responseMapper.mapSuccessModal(dto))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun postAccountInfo(profile: Profile): ApiResult<SuccessModel> {
        return try {
            val dto = ProfileDto(
                firstName = profile.firstName,
                lastName = profile.lastName,
                emailAddress = profile.email,
                mobilePhone = profile.mobileNumber,
                phone = profile.phoneNumber,
                isSendSms = profile.isSendSms,
                parentCreditValue = profile.parentCreditValue,
                pendingOrdersCount = profile.pendingOrdersCount,
                isTreatAllowed = profile.isTreatAllowed,
                isSubscriptionAllowed = profile.isSubscriptionAllowed,
                isSubscribed = profile.isSubscribed,
                role = profile.role,
                isStaff = profile.isStaff,
                staffEmailUsername = profile.staffEmailUsername,
                staffEmailDomain = profile.staffEmailDomain,
                isStaffEmailConfirmed = profile.isStaffEmailConfirmed

            )

            val response = apiService.postAccountInfo(token=preferences.token,profileDto = dto)
            val dtoModal = response.body()
            if (response.isSuccessful && dtoModal != null) {
                ApiResult.Success(data = responseMapper.mapSuccessModal(dtoModal))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun changePassword(password: ChangePassword): ApiResult<SuccessModel> {
        return try {
            val dto = ChangePasswordDto(
                oldPassword = password.oldPassword,
                newPassword = password.newPassword,
                passwordCopy = password.newPassword
            )

            val response = apiService.changePassword(token=preferences.token,changePasswordDto = dto)
            val dtoModal = response.body()
            if (response.isSuccessful && dtoModal != null) {
                ApiResult.Success(data = responseMapper.mapSuccessModal(dtoModal))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }
}
