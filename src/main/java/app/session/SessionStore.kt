package app.session

import network.ProfileApi

/** Holds the profile repository for the account-info call. */
class SessionStore(val profileApi: ProfileApi)
