package app.notification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.R
import app.calendar.ui.renderCalendarItems
import app.ui.appbar.CenteredTopAppBar
import e8.Holder

/**
 * The notifications as a screen (route NOTIFICATIONS_SCREEN): the rows of NotificationListDialog
 * under a top bar whose back arrow calls onBack.
 */
@Composable
fun NotificationsScreen(
    notifications: Holder<List<UserNotification>>,
    onBack: () -> Unit,
    onActionClick: (Int?) -> Unit,
    onMessageClick: (Int?, String?, Int?) -> Unit
) {
    Scaffold(topBar = { CenteredTopAppBar(R.string.notifications_title, onBack) }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            items(notifications.value) { item ->
                renderCalendarItems(Holder(item), true, false, onActionClick, onMessageClick)
            }
        }
    }
}
