package data.repository

import androidx.core.content.edit
import app.api.MobileApi
import app.auth.NotificationStore
import app.auth.UserPreferences
import app.auth.parseErrorMessage
import app.cart.mapper.AuthMapper
import app.cart.mapper.DomainMapper
import app.registration.Authorization
import app.registration.Email
import app.registration.RegisterParent
import app.registration.RegisterParentResponse
import app.result.ApiError
import app.result.ApiResult
import network.AccountApi
import registration.dto.EmailDto
import registration.dto.RegisterParentDto

class AuthorizationRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val sharedAppPreferences: NotificationStore,
    private val authMapper: AuthMapper,
    private val responseMapper: DomainMapper
) : AccountApi {

    override fun storeCredentials(authorization: Authorization, email: String, password: String) {
        preferences.setAuthorizationHeader("Bearer ${authorization.accessToken}")
        preferences.prefs.edit { putString("REFRESH_TOKEN", authorization.refreshToken) }
        preferences.setExpiresIn(authorization.expiresIn)
        preferences.setIdToken(authorization.idToken)
        preferences.prefs.edit { putString("EMAIL", email) }
        preferences.prefs.edit { putString("PASSWORD", password) }
    }

    override suspend fun registerParent(parent: RegisterParent): ApiResult<RegisterParentResponse> {
        val studentDataDto = parent.studentData?.let { studentData ->
            val gradeDto = responseMapper.mapSelectedItemToDto(studentData.selectedGrade)
            val schoolDto = responseMapper.mapSelectedItemToDto(studentData.selectedSchool)
            val teacherDto = responseMapper.mapSelectedItemToDto(studentData.selectedTeacher)

            RegisterParentDto.RegisterStudentDataDto(
                staffEmail = studentData.staffEmail,
                selectedSchoolDto = schoolDto,
                selectedGradeDto = gradeDto,
                selectedTeacherDto = teacherDto
            )
        }

        val request = RegisterParentDto(
            firstName = parent.firstName,
            lastName = parent.lastName,
            mobileNumber = parent.mobileNumber,
            email = parent.email,
            password = parent.password,
            isSendSms = parent.isSendSms,
            isStaffMemberRequest = parent.isStaffMemberRequest,
            studentData = studentDataDto
        )

        return try {
            val response = apiService.registerParent(request)

            val body = response.a
            val data = response.b

            if (body.g() && data != null) {
                val successMessage = data.successMessage ?: ""
                val isSent = data.data.isSent

                val dataDomain = RegisterParentResponse.Data(isSent = isSent)
                val registerResponse = RegisterParentResponse(
                    successMessage = successMessage,
                    data = dataDomain
                )
                ApiResult.Success(data = registerResponse)
            } else {
                val errorBody = response.c
                val errorMessage = errorBody?.i().parseErrorMessage()
                ApiResult.Error(
                    message = errorMessage ?: "${body.B} ${body.A}"
                )
            }
        } catch (e: Throwable) {
            val message = e.message ?: e.toString()
            ApiResult.Error(message = message)
        }
    }

    override suspend fun resetPassword(email: Email): ApiResult<ApiError> {
        val emailRequest = EmailDto(email = email.email)

        return try {
            val response = apiService.forgotPassword(emailRequest)

            val body = response.a
            val data = response.b

            if (body.g() && data != null) {
                val mappedDto = responseMapper.mapSuccessModal(data)
                ApiResult.Success(data = mappedDto)
            } else {
                val errorBody = response.c
                val errorMessage = errorBody?.i().parseErrorMessage()
                ApiResult.Error(
                    message = errorMessage ?: "${body.B} ${body.A}"
                )
            }
        } catch (e: Throwable) {
            val message = e.message ?: e.toString()
            ApiResult.Error(message = message)
        }
    }

    override suspend fun logIn(
        email: String,
        password: String,
        deviceId: String,
        deviceName: String
    ): ApiResult<Authorization> {
        return try {
            val response = apiService.login(
                email = email,
                password = password,
                deviceId = deviceId,
                deviceName = deviceName
            )

            val body = response.a
            val data = response.b

            if (body.g() && data != null) {
                val authorization = Authorization(
                    data.tokenType,
                    data.accessToken,
                    data.expiresIn,
                    data.refreshToken,
                    data.idToken
                )
                ApiResult.Success(data = authorization)
            } else {
                val errorBody = response.c
                val errorMessage = errorBody?.i().parseErrorMessage()
                ApiResult.Error(
                    message = errorMessage ?: "${body.B} ${body.A}"
                )
            }
        } catch (e: Throwable) {
            val message = e.message ?: e.toString()
            ApiResult.Error(message = message)
        }
    }

    override fun logout() {
        preferences.prefs.edit { clear() }
        sharedAppPreferences.prefs.edit { clear() }
    }
}
