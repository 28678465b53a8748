package storage

import app.registration.Authorization
import network.AccountApi

/** Stores the tokens and the credentials after the staff sign-up's log in. */
class TokenStore(val api: AccountApi) {
    fun saveToken(authorization: Authorization, email: String, password: String) =
        api.storeCredentials(authorization, email, password)
}
