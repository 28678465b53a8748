package app.auth

import androidx.core.content.edit
import app.api.AuthApi
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 from the MobileApi client, refreshes the access token with the stored refresh token
 * (refresh_token grant through AuthApi, whose client has no authenticator), stores the new tokens
 * and retries the request once with the new Authorization header.
 */
class TokenAuthenticator(
    private val authApi: AuthApi,
    private val preferences: UserPreferences
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Calls made without a token (log in, registration) and second failures are not retried.
        if (response.request.header("Authorization") == null || response.priorResponse != null) return null
        val refreshToken = preferences.prefs.getString("REFRESH_TOKEN", null) ?: return null
        val result = runBlocking {
            try {
                authApi.refreshToken("refresh_token", refreshToken, "openid offline_access email profile roles")
            } catch (e: Exception) {
                null
            }
        }
        val token = result?.body()
        if (result == null || !result.isSuccessful || token == null) return null
        val header = "Bearer ${token.accessToken}"
        preferences.setAuthorizationHeader(header)
        preferences.prefs.edit { putString("REFRESH_TOKEN", token.refreshToken) }
        preferences.setExpiresIn(token.expiresIn)
        preferences.setIdToken(token.idToken)
        return response.request.newBuilder().header("Authorization", header).build()
    }
}
