/*
 * Lists notifications lazily inside a Dialog. Each row is drawn by renderCalendarItems with its
 * item wrapped in its own Holder and the click callbacks passed through.
 */
package app.notification

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.calendar.ui.renderCalendarItems
import e8.Holder

/** The "all events" dialog that renderEventList opens: one notification row each. */
@Composable
fun NotificationListDialog(
    notifications: Holder<List<UserNotification>>,
    onDismiss: () -> Unit,
    onActionClick: (Int?) -> Unit,
    onMessageClick: (Int?, String?, Int?) -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        LazyColumn {
            // The true and false flags match those NotificationsScreen passes, so rows look the
            // same in both places.
            items(notifications.value) { item ->
                renderCalendarItems(Holder(item), true, false, onActionClick, onMessageClick)
            }
        }
    }
}
