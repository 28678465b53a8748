/*
 * Implements ProfileApi over MobileApi endpoints for reading account info and email preferences,
 * updating them, changing the password and deleting the account, with each request authenticated
 * by the token from UserPreferences. Every suspend method follows one pattern: copy the domain
 * model into a DTO if the call sends a body, call the endpoint, then return ApiResult.Success only
 * when the response is successful and has a non-null body, and ApiResult.Error otherwise. Thrown
 * exceptions also become ApiResult.Error, except CancellationException, which is rethrown. Write
 * operations turn the server's reply into ApiError through DomainMapper.mapSuccessModal.
 */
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
import api.ApiError
import network.ApiResult
import network.ProfileApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * AccountInfoMapper is used only to build Profile from account info, and DomainMapper only to turn
 * write-call replies into ApiError.
 */
class ProfileRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val accountInfoMapper: AccountInfoMapper,
    private val responseMapper: DomainMapper
) : ProfileApi {

    override suspend fun fetchProfile(): ApiResult<Profile> {
        return try {
            // The token is read from preferences on every call, so a token saved after login or
            // refresh is used by the next request.
            val response = apiService.fetchAccountInfo(token = preferences.getToken())
            val dto = response.body()
            // A successful status with an empty body still goes to the error branch, so Success
            // never wraps a null DTO.
            if (response.isSuccessful && dto != null) {
                ApiResult.Success(data = accountInfoMapper.toProfile(dto))
            } else {
                // When ResponseParser finds no message in the error body, or the body is null, the
                // fallback joins the HTTP reason and code, for example "Not Found 404".
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            // Catching Throwable would otherwise swallow coroutine cancellation, so it is rethrown
            // and the caller's scope can still stop.
            if (e is CancellationException) throw e
            // Exceptions with a null message fall back to toString(), which gives at least the
            // exception class name.
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun fetchProfileSettings(): ApiResult<EmailPreferences> {
        return try {
            val response = apiService.fetchEmailPreferences(token = preferences.getToken())
            val dto = response.body()
            // The three flags are copied by hand here rather than through a mapper, so a new field
            // in the DTO must be added in this block too.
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
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun updateProfile(email: EmailPreferences): ApiResult<ApiError> {
        return try {
            // This builds the request from the same three flags that fetchProfileSettings reads
            // back, so both methods need to change together.
            val dto = EmailPreferencesDto(
                reminders = email.reminders,
                massEmail = email.massEmail,
                transactional = email.transactional
            )
            val response = apiService.updateEmailPreferences(token = preferences.getToken(), request = dto)
            val dtoModal = response.body()
            if (response.isSuccessful && dtoModal != null) {
                // Even on success the result type is ApiError, holding whatever mapSuccessModal
                // builds from the server's reply.
                ApiResult.Success(data = responseMapper.mapSuccessModal(dtoModal))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    // Stores a salted hash of the new password in the app's shared preferences.
    override fun storePassword(newPassword: String) {
        // The value is written under the key "PASSWORD", and a later call overwrites it. apply()
        // writes to disk in the background and reports no result, so a failed write goes unnoticed
        // here.
        val editor = preferences.sharedPreferences.edit()
        editor.putString("PASSWORD", passwordHash(newPassword))
        editor.apply()
    }

    override suspend fun deleteProfile(): ApiResult<ApiError> {
        return try {
            // The request carries only the token, so the account deleted is the one that token
            // identifies.
            val response = apiService.deleteAccount(token = preferences.getToken())
            val dto = response.body()
            if (response.isSuccessful && dto != null) {
                ApiResult.Success(data = responseMapper.mapSuccessModal(dto))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun saveProfileImage(profile: Profile): ApiResult<ApiError> {
        return try {
            // Every Profile field is copied and sent through updateAccountInfo, so a field left
            // out of this constructor call is not sent to the server.
            val dto = ProfileDto(
                firstName = profile.firstName,
                lastName = profile.lastName,
                email = profile.email,
                mobileNumber = profile.mobileNumber,
                phoneNumber = profile.phoneNumber,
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

            val response = apiService.updateAccountInfo(token=preferences.getToken(),profile = dto)
            val dtoModal = response.body()
            if (response.isSuccessful && dtoModal != null) {
                ApiResult.Success(data = responseMapper.mapSuccessModal(dtoModal))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun changePassword(password: ChangePassword): ApiResult<ApiError> {
        return try {
            // All three values go to the server unchanged, and this method does not compare
            // newPassword with confirmPassword itself.
            val dto = ChangePasswordDto(
                oldPassword = password.oldPassword,
                newPassword = password.newPassword,
                confirmPassword = password.confirmPassword
            )

            // A successful change does not call storePassword, so the caller must do that
            // separately if it needs the local hash updated.
            val response = apiService.changePassword(token=preferences.getToken(),request = dto)
            val dtoModal = response.body()
            if (response.isSuccessful && dtoModal != null) {
                ApiResult.Success(data = responseMapper.mapSuccessModal(dtoModal))
            } else {
                val err = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = err ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }
}
