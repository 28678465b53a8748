/*
 * Wraps a SessionApi; clear() forwards to clearSession and returns its result.
 */
package app.session

import network.SessionApi

class AuthProvider(private val sessionApi: SessionApi) {
    fun clear() = sessionApi.clearSession()
}
