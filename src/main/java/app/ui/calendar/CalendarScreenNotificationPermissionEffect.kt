/*
 * Requests the notification permission through the given launcher, but only on Android 13 (API 33,
 * TIRAMISU) and later.
 */
package app.ui.calendar

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher

class CalendarScreenNotificationPermissionEffect(
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    suspend operator fun invoke() {
        // Older versions have no POST_NOTIFICATIONS runtime prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
