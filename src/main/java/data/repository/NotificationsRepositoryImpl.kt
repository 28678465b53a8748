/*
 * Wraps the device-token and notification calls of MobileApi behind the SessionApi interface and
 * turns every HTTP response into an ApiResult. Each suspend method makes exactly one API call: a
 * successful response with a non-null body is converted through DomainMapper, and anything else
 * becomes an Error whose message comes from the parsed error body or else from the status text and
 * code. The token setters and getters go to UserPreferences, and fetchSessionUsers and
 * fetchSessionById read the stored token from there for their requests.
 */
package data.repository

import api.ApiError
import network.ApiResult
import app.api.MobileApi
import app.auth.ResponseParser
import app.auth.UserPreferences
import app.cart.mapper.DomainMapper
import app.cart.mapper.NotificationMapper
import app.notification.UserNotification
import network.SessionApi
import kotlin.coroutines.cancellation.CancellationException

class NotificationsRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val domainMapper: DomainMapper,
    private val notificationMapper: NotificationMapper,
) : SessionApi {

    override fun clearSession() {
        // Clearing goes through the same saveToken path with an empty string rather than removing
        // the entry.
        preferences.saveToken("")
    }

    override fun saveToken(token: String) {
        preferences.saveToken(token)
    }

    override fun getToken(): String {
        // Reads the key straight from the underlying SharedPreferences; the elvis turns a null
        // lookup into an empty string, so callers never receive null.
        return preferences.sharedPreferences.getString("FIREBASE_MESSAGING_TOKEN", "") ?: ""
    }

    override suspend fun refreshSession(token: String): ApiResult<ApiError> {
        return try {
            val response = apiService.addDeviceToken(token)
            // Both checks guard the !! below: a successful response with a null body falls to the
            // else branch instead of throwing.
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(data = domainMapper.mapSuccessModal(response.body()!!))
            } else {
                val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                // When parseErrorMessage yields null, the message joins the reason phrase and
                // status code, e.g. "Not Found 404".
                ApiResult.Error(message = errorMsg ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation propagating instead of reporting it as an
            // API error.
            if (e is CancellationException) throw e
            // Any other thrown exception comes back as an Error instead of propagating; if the exception
            // has no message, its toString() is used.
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun fetchSessionUsers(): ApiResult<List<UserNotification>> {
        return try {
            // Authenticates the request with the token held in preferences, not one passed by the
            // caller.
            val response = apiService.fetchUserNotifications(preferences.getToken())
            if (response.isSuccessful && response.body() != null) {
                // mapList converts the body, with mapNotificationDtoToNotification as the per-item
                // mapper.
                val items = domainMapper.mapList(response.body()!!, notificationMapper::mapNotificationDtoToNotification)
                ApiResult.Success(data = items)
            } else {
                val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = errorMsg ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun updateSession(token: String): ApiResult<ApiError> {
        return try {
            // Same success and error shape as refreshSession, but calls removeDeviceToken with the
            // given token.
            val response = apiService.removeDeviceToken(token)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(data = domainMapper.mapSuccessModal(response.body()!!))
            } else {
                val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = errorMsg ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun fetchSessionById(id: Int): ApiResult<ApiError> {
        return try {
            // Sends the stored token plus id to submitNotification; the result is the mapped
            // success model, not a session object.
            val response = apiService.submitNotification(preferences.getToken(), id)
            if (response.isSuccessful && response.body() != null) {
                ApiResult.Success(data = domainMapper.mapSuccessModal(response.body()!!))
            } else {
                val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                ApiResult.Error(message = errorMsg ?: "${response.message()} ${response.code()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }
}
