package app.login

import network.AccountApi

/** Holds the account repository for the forgotten-password call. */
class ResetService(val api: AccountApi)
