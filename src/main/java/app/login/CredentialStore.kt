package app.login

import app.registration.Authorization
import network.AccountApi

/** Stores the tokens and the credentials of a finished log in. */
class CredentialStore(val api: AccountApi) {
    fun store(authorization: Authorization, email: String, password: String) =
        api.storeCredentials(authorization, email, password)
}
