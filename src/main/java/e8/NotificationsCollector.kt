package e8

import android.content.SharedPreferences
import sb.o_2
import sb.q_2

class NotificationsCollector(private val preferences: SharedPreferences)  {

    suspend fun collect(source: q_2<String?>) {
        val key = "NOTIFICATIONS"

        val listener = PreferenceChangeListener(source, preferences)
        // Registered before the current value is read, so a change made in between is not lost.
        preferences.registerOnSharedPreferenceChangeListener(listener)

        if (preferences.contains(key)) {
            val value = preferences.getString(key, "")
            source.b(value)
        }

        // Waits until the source closes, then drops the listener.
        o_2.a(source) {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
