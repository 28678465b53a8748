/*
 * Adapts the MobileApi registration, forgot-password and login calls to AccountApi and keeps login
 * state in two preference stores. Each of the three suspend methods works the same way. It builds
 * a request, calls the API and returns Success only when the response is successful and has a
 * body. Otherwise it returns Error with a parsed or status-based message, and it rethrows
 * CancellationException. Only storeCredentials and logout touch preferences, so tokens returned by
 * register are saved only if they are passed to storeCredentials.
 */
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
import api.ApiError
import network.ApiResult
import network.AccountApi
import registration.dto.EmailDto
import registration.dto.RegisterParentDto
import kotlin.coroutines.cancellation.CancellationException

class AuthorizationRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val sharedAppPreferences: NotificationStore,
    private val authMapper: AuthMapper,
    private val responseMapper: DomainMapper
) : AccountApi {

    /**
     * The access token is saved as a complete header value, so accessToken abc is stored as
     * "Bearer abc". Each edit block is applied on its own. The password key holds what
     * passwordHash returns rather than the raw argument.
     */
    override fun storeCredentials(authorization: Authorization, email: String, password: String) {
        preferences.setAuthorizationHeader("Bearer ${authorization.accessToken}")
        preferences.prefs.edit { putString("REFRESH_TOKEN", authorization.refreshToken) }
        preferences.setExpiresIn(authorization.expiresIn)
        preferences.setIdToken(authorization.idToken)
        preferences.prefs.edit { putString("EMAIL", email) }
        preferences.prefs.edit { putString("PASSWORD", passwordHash(password)) }
    }

    override suspend fun fetchAccount(parent: RegisterParent): ApiResult<RegisterParentResponse> {
        // studentData is optional. When it is null, studentDataDto stays null and the request
        // carries no student details. Otherwise the grade, school and teacher selections are each
        // mapped to DTOs.
        val studentDataDto = parent.studentData?.let { studentData ->
            val gradeDto = responseMapper.mapSelectedItemToDto(studentData.selectedGrade)
            val schoolDto = responseMapper.mapSelectedItemToDto(studentData.selectedSchool)
            val teacherDto = responseMapper.mapSelectedItemToDto(studentData.selectedTeacher)

            RegisterParentDto.RegisterStudentDataDto(
                staffEmail = studentData.staffEmail,
                selectedSchool = schoolDto,
                selectedGrade = gradeDto,
                selectedTeacher = teacherDto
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

            val data = response.body()

            // A successful status with a null body counts as an error, so Success always carries
            // data.
            if (response.isSuccessful && data != null) {
                // A missing successMessage becomes an empty string. canLogin is the only field
                // read from the nested data object.
                val successMessage = data.successMessage ?: ""
                val canLogin = data.data.canLogin

                val dataDomain = RegisterParentResponse.DataModel(canLogin = canLogin)
                val registerResponse = RegisterParentResponse(
                    successMessage = successMessage,
                    data = dataDomain
                )
                ApiResult.Success(data = registerResponse)
            } else {
                                // Uses the message parsed from the error body. If
                                // parseErrorMessage yields null, it falls back to the status code
                                // and reason, for example "409 Conflict".
                                val errorMessage = response.errorBody()?.string().parseErrorMessage()
                ApiResult.Error(
                    message = errorMessage ?: "${response.code()} ${response.message()}"
                )
            }
        } catch (e: Throwable) {
            // Cancellation must propagate so the coroutine can stop. Any other throwable, such as
            // an I/O failure, becomes an Error.
            if (e is CancellationException) throw e
            // When an exception has no message, toString is used, which includes the exception
            // class name.
            val message = e.message ?: e.toString()
            ApiResult.Error(message = message)
        }
    }

    /**
     * Sends the email to the forgotPassword endpoint. On success the body is mapped through
     * mapSuccessModal into the ApiError value carried by Success.
     */
    override suspend fun fetchSession(email: Email): ApiResult<ApiError> {
        val emailRequest = EmailDto(email = email.email)

        return try {
            val response = apiService.forgotPassword(emailRequest)

            val data = response.body()

            if (response.isSuccessful && data != null) {
                val mappedDto = responseMapper.mapSuccessModal(data)
                ApiResult.Success(data = mappedDto)
            } else {
                                val errorMessage = response.errorBody()?.string().parseErrorMessage()
                ApiResult.Error(
                    message = errorMessage ?: "${response.code()} ${response.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val message = e.message ?: e.toString()
            ApiResult.Error(message = message)
        }
    }

    /**
     * Passes grantType, username, password and scope to the login endpoint unchanged. The returned
     * tokens are not stored here.
     */
    override suspend fun register(
        grantType: String,
        username: String,
        password: String,
        scope: String
    ): ApiResult<Authorization> {
        return try {
            val response = apiService.login(
                grantType = grantType,
                username = username,
                password = password,
                scope = scope
            )

            val data = response.body()

            if (response.isSuccessful && data != null) {
                // Arguments are positional and must follow the Authorization constructor order:
                // tokenType, accessToken, expiresIn, refreshToken, idToken.
                val authorization = Authorization(
                    data.tokenType,
                    data.accessToken,
                    data.expiresIn,
                    data.refreshToken,
                    data.idToken
                )
                ApiResult.Success(data = authorization)
            } else {
                                val errorMessage = response.errorBody()?.string().parseErrorMessage()
                ApiResult.Error(
                    message = errorMessage ?: "${response.code()} ${response.message()}"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val message = e.message ?: e.toString()
            ApiResult.Error(message = message)
        }
    }

    /**
     * Clears every key in both stores, including the header, tokens, email and password written by
     * storeCredentials.
     */
    override fun logout() {
        preferences.prefs.edit { clear() }
        sharedAppPreferences.prefs.edit { clear() }
    }
}
