package app.measurement

import network.ProfileApi

/** Holds the profile repository for the e-mail preferences call. */
class PreferencesRepository(val profileApi: ProfileApi)
