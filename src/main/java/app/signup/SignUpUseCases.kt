package app.signup

import app.registration.Authorization
import network.AccountApi

/** Holds the account repository for the log in that follows a registration. */
class SignUpApi(val accountApi: AccountApi)

/** Holds the account repository for the registration call. */
class RegistrationService(val accountApi: AccountApi)

/** Stores the tokens and the credentials after the log in that follows a registration. */
class CredentialStorage(val accountApi: AccountApi) {
    fun saveCredentials(authorization: Authorization, email: String, password: String) =
        accountApi.storeCredentials(authorization, email, password)
}
