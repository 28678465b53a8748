/*
 * Fetches the Firebase messaging token, then registers it with addDeviceToken in the screen's
 * view-model scope.
 */
package app.ui.calendar

import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class CalendarScreenPushTokenEffect(
    private val screen: CalendarScreenHost
) {
    suspend operator fun invoke() {
        // await rethrows if the token task fails, so addDeviceToken is skipped.
        val token = FirebaseMessaging.getInstance().token.await()

        screen.viewModelScope.launch {
            screen.addDeviceToken(token)
        }
    }
}
