package app.account.emailprefs

import network.ProfileApi

/** Holds the profile repository for the e-mail preferences call. */
class PreferencesSource(val source: ProfileApi)
