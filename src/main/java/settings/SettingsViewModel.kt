package settings

import androidx.lifecycle.ViewModel
import app.auth.NotificationStore
import app.auth.UserPreferences
import network.SessionApi

/** Holds the session repository. */
class SessionApiHolder(val api: SessionApi)

/** Named by the ViewModel component; no screen uses it, so it holds only what it is built from. */
class SettingsViewModel(
    val localSettings: UserPreferences,
    val userSession: NotificationStore,
    val sessionApi: SessionApiHolder
) : ViewModel()
