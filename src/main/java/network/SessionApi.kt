/*
 * Declares session calls: refresh, update and lookup calls are suspend functions returning
 * ApiResult, while saveToken, getToken and clearSession are plain, non-suspending calls.
 */
package network

import app.notification.UserNotification
import api.ApiError
import network.ApiResult

interface SessionApi {
    suspend fun refreshSession(token: String): ApiResult<ApiError>

    fun saveToken(accessToken: String)

    fun getToken(): String

    fun clearSession()

    suspend fun fetchSessionUsers(): ApiResult<List<UserNotification>>

    suspend fun updateSession(userId: String): ApiResult<ApiError>

    suspend fun fetchSessionById(sessionId: Int): ApiResult<ApiError>

}
