package validation

import network.AccountApi

/** Holds the account repository for the registration call. */
class Validator(val repository: AccountApi)
