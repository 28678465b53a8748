/*
 * Streams the stored NOTIFICATIONS string into a producer channel: it registers a preference
 * listener, sends any current value once, then suspends until the channel closes and unregisters
 * the listener.
 */
package e8

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NotificationsCollector(private val preferences: SharedPreferences)  {

    suspend fun collect(source: ProducerScope<String?>) {
        val key = "NOTIFICATIONS"

        val listener = PreferenceChangeListener(source, preferences)
        preferences.registerOnSharedPreferenceChangeListener(listener)

        if (preferences.contains(key)) {
            val value = preferences.getString(key, "")
            // trySend does not suspend, so if the channel is full or closed, this value is
            // dropped.
            source.trySend(value)
        }

        // Waits until the source closes, then drops the listener.
        source.awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
