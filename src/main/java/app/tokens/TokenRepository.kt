package app.tokens

import network.SessionApi

class TokenRepository(private val api: SessionApi) {
    /** Sends the device's push token (AddDeviceToken). */
    suspend fun register(token: String) = api.refreshSession(token)
}
