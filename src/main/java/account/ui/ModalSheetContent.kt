/*
 * Renders a notifications sheet body. At the top is a cream header with a centred title and a
 * close icon that calls onDismiss, followed by a divider, then a lazy list of the notifications
 * held in listState. As a Function3 it takes the ColumnScope it is called in plus the Composer and
 * change flags, which matches a sheet content lambda. renderCalendarItems draws each row and
 * receives onSelect and onAction as its recording and poll callbacks.
 */
package account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar.ui.renderCalendarItems
import app.notification.UserNotification
import app.ui.calendar.CalendarListItemSelector
import app.ui.calendar.CalendarListKeySelector
import e8.Holder
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

class ModalSheetContent(
    private val listState: Holder<List<UserNotification>>,
    private val onSelect: (id: Int) -> Unit,
    private val onAction: (id: Int, title: String, parentId: Int) -> Unit,
    private val onDismiss: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changedFlags: Int) {
        Column(
            modifier = Modifier.background(
                color = ColorPalette.Cream,
                shape = RectangleShape
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Box lets the title and the close icon share one full-width row: the title aligns
            // to the centre and the icon to the end edge.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = R.string.text_notifications),
                    modifier = Modifier.align(Alignment.Center),
                    style = ThemeDefaults.defaults.titleMedium,
                    color = ColorPalette.SlateGray,
                    textAlign = TextAlign.Center
                )
                // The clickable Button role makes accessibility services announce the 30 dp icon
                // as a button, and a tap calls onDismiss.
                Icon(
                    painterResource(R.drawable.ic_baseline_close),
                    stringResource(id = R.string.content_description_close),
                    modifier = Modifier
                        .clickable(
                            role = Role.Button,
                            onClick = onDismiss
                        )
                        .align(Alignment.CenterEnd)
                        .size(30.dp)
                )
            }
            HorizontalDivider()
        }
        // The list is emitted after the header Column closes, so it sits below the header in the
        // caller's layout, outside the cream background.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // listState is read once, and that same list feeds count, key, contentType and the row
            // lookup, so indexes always refer to one snapshot.
            val state = listState.value
            items(
                count = state.size,
                key = CalendarListKeySelector(3, state),
                contentType = CalendarListItemSelector(3, state)
            ) { index ->
                renderCalendarItems(
                    Holder(state[index]),
                    onWatchRecording = onSelect,
                    onTakePoll = onAction
                )
            }
        }
    }
}
