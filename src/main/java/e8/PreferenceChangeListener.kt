package e8

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/** Sends the NOTIFICATIONS value into [source] each time that preference changes. */
class PreferenceChangeListener(
    private val source: ProducerScope<String?>,
    private val preferences: SharedPreferences,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "NOTIFICATIONS") {
            source.trySend(preferences.getString(key, ""))
        }
    }
}
