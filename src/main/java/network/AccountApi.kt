/*
 * Declares the account contract: a suspend registration call taking grant type, username, password
 * and scope, suspend account and session lookups returning ApiResult, and plain calls to store
 * credentials and log out.
 */
package network

import app.registration.Authorization
import app.registration.Email
import app.registration.RegisterParent
import app.registration.RegisterParentResponse
import api.ApiError
import network.ApiResult

interface AccountApi {

    suspend fun register(
        grantType: String,
        username: String,
        password: String,
        scope: String
    ): ApiResult<Authorization>

    suspend fun fetchAccount(registerParent: RegisterParent): ApiResult<RegisterParentResponse>

    suspend fun fetchSession(email: Email): ApiResult<ApiError>

    fun storeCredentials(authorization: Authorization, email: String, password: String)
    fun logout();

}
