package app.measurement

import network.ProfileApi

/** Holds the profile repository for the change-password call. */
class ProfileRepository(val api: ProfileApi)
