package common

import android.content.SharedPreferences
import e8.NotificationsCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/** The JSON stored under NOTIFICATIONS, emitted now and on each change. */
fun SharedPreferences.notificationsFlow(): Flow<String> =
    callbackFlow<String?> { NotificationsCollector(this@notificationsFlow).collect(this) }.map { it.orEmpty() }
