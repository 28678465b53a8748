package app.login

import network.AccountApi

/** Holds the account repository for the token (log in) call. */
class AuthRepository(val api: AccountApi)
