package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/** The user's in-app notifications, kept as JSON under NOTIFICATIONS. */
class NotificationStore(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("notification_store", Context.MODE_PRIVATE)

    fun saveNotifications(json: String) {
        prefs.edit { putString("NOTIFICATIONS", json) }
    }
}
