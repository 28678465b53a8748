/*
 * Turns a JSON array of notifications into a Compose banner, with one card per notification and a
 * helper that renders HTML text. renderEventList parses and remembers the list and may draw the
 * first entry through renderCalendarItems. It also holds the only local state, the flag that shows
 * NotificationListDialog with every entry. renderCalendarItems draws an icon, title, HTML message
 * and optional action button. It turns taps on a calendar-profile message into ids pulled from
 * that message by regex, and both callbacks pass through unchanged.
 */
package app.calendar.ui

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.R
import app.notification.NotificationListDialog
import app.notification.UserNotification
import e8.Holder
import compose.theme.ThemeDefaults
import theme.AppColors as Colors
import app.ui.widgets.LoadingIndicator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * CalendarContentKt — notifications parsed from a JSON list.
 *
 * Unless collapsed, only the first entry is shown inline.
 * When several exist (or the list is collapsed), a summary line appears.
 * Tapping it opens a modal with all entries.
 */
@Composable
fun showTextLine(text: String, modifier: Modifier) {
    // The TextView is built once by factory, while update runs again when text changes, re-parsing
    // the HTML so markup shows as styled text rather than raw tags.
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = modifier,
        update = { it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    )
}

@Composable
fun renderEventList(
    json: String?,
    collapsed: Boolean,
    viewOnly: Boolean,
    onActionClick: (Int?) -> Unit,
    onMessageClick: (Int?, String?, Int?) -> Unit
) {
    // Returning here draws nothing at all, not even the divider, so a null or empty string leaves
    // no gap in the layout.
    if (json == null || json.isEmpty()) {
        return
    }

    // Parse the events JSON into a list
    val events = remember(json) {
        // fromJson returns null for the JSON literal null, hence the fallback, and it throws on
        // text that is not valid JSON. Keyed on json, so parsing repeats only when the string
        // itself changes.
        val list: List<UserNotification>? =
            Gson().fromJson(json, object : TypeToken<List<UserNotification>>() {}.type)
        list ?: emptyList()
    }

    // A valid but empty array such as [] also renders nothing, and this check guarantees that
    // events.first() below has an element.
    if (events.isEmpty()) {
        return
    }

    // Modal visibility state for "ALL EVENTS" modal
    val showAll = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth().background(Colors.bannerBackground)) {
        if (!collapsed) {
            // withDate is false here so the card skips its own divider, and the single Divider
            // after the summary line closes the banner instead.
            renderCalendarItems(Holder(events.first()), false, viewOnly, onActionClick, onMessageClick)
        }

        // Summary line — if multiple events or collapsed
        if (events.size > 1 || collapsed) {
            // The row toggles showAll rather than setting it, while the dialog's dismiss lambda is
            // what clears it.
            Row(
                modifier = Modifier
                    .clickable(role = Role.Button) { showAll.value = !showAll.value }
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
            ) {
                val label = stringResource(R.string.calendar_view_all_events)
                Text(label, color = Colors.textPrimary, style = ThemeDefaults.defaults.labelLarge)

                // No content description, since the label text beside it already names the row.
                Icon(painterResource(R.drawable.expand_more_arrow), contentDescription = null)
            }
        }

        Divider()

        // "ALL EVENTS" modal
        if (showAll.value) {
            NotificationListDialog(
                Holder(events),
                { showAll.value = false },
                onActionClick,
                onMessageClick
            )
        }
    }
}

/**
 * withDate only controls the trailing divider, and viewOnly only affects the action button.
 */
@Composable
fun renderCalendarItems(
    item: Holder<UserNotification>,
    withDate: Boolean = true,
    viewOnly: Boolean = false,
    onActionClick: (Int?) -> Unit,
    onMessageClick: (Int?, String?, Int?) -> Unit
) {
    val userNotification = item.value
    val fullLink = userNotification.message
    // The message opens the calendar event only when it links to a calendar profile
    val allowCalendarEventModal = fullLink != null && fullLink.contains("portal.example/customer/calendar/profile")

    val linkText = fullLink ?: ""
    // Each regex uses only its first match. The profile segment needs a trailing slash, while
    // event takes digits up to the first non-digit.
    val toPattern1 = Regex("profile/([0-9]+)/")
    val dateRegex = Regex("date/([0-9-]+)/")
    val toPattern2 = Regex("event/([0-9]+)")

    Column(modifier = Modifier.fillMaxWidth().background(Colors.bannerBackground)) {
        // header
        Row(modifier = Modifier.padding(6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Column(modifier = Modifier.weight(2f)) {
                // Messages that fail the calendar-profile check get a bare Modifier, so their text
                // is not tappable.
                val messageModifier = if (allowCalendarEventModal) {
                    Modifier.clickable(role = Role.Button) {
                        // For a message containing profile/42/date/1-2/event/7 this calls
                        // onMessageClick(42, "1-2", 7). A missing segment, or a number beyond Int
                        // range, arrives as null, and the date stays a raw string.
                        val profileId = toPattern1.find(linkText)?.groupValues?.get(1)?.toIntOrNull()
                        val dateId = dateRegex.find(linkText)?.groupValues?.get(1)
                        val eventId = toPattern2.find(linkText)?.groupValues?.get(1)?.toIntOrNull()
                        onMessageClick(profileId, dateId, eventId)
                    }
                } else {
                    Modifier
                }

                // icon + title row
                Row {
                    val eventColor = userNotification.color
                    // A null color or an unknown colorName falls back to the green icon, while the
                    // tint still comes from color.getColorValue().
                    val iconRes = eventColor?.let {
                        when (it.name) {
                            "yellow" -> R.drawable.calendaricon_yellow
                            "red" -> R.drawable.calendaricon_red
                            "blue" -> R.drawable.calendaricon_blue
                            else -> R.drawable.calendaricon_green
                        }
                    } ?: R.drawable.calendaricon_green

                    // The tint matches the title color below, falling back to textPrimary when
                    // color is null.
                    val icon = painterResource(iconRes)
                    Icon(
                        icon,
                        stringResource(R.string.calendar_image_description),
                        Modifier.padding(end = 8.dp),
                        userNotification.color?.getColorValue() ?: Colors.textPrimary
                    )

                    val title = userNotification.title ?: ""
                    val sp15 = 15.sp
                    Text(
                        title,
                        color = userNotification.color?.getColorValue() ?: Colors.textPrimary,
                        fontSize = sp15,
                        fontWeight = FontWeight(600),
                        lineHeight = 24.sp
                    )
                }

                // spacer
                Spacer(Modifier.height(12.dp))

                // message body
                val eventName = userNotification.message ?: ""
                // The same message string the ids were parsed from is shown as HTML, with the tap
                // modifier on the TextView itself.
                showTextLine(eventName, messageModifier)
            }

            if (userNotification.showButton) {
                // onActionClick receives the notification id, which may be null.
                TextButton(
                    onClick = { onActionClick(item.value.id) },
                    enabled = !viewOnly,
                    colors = ButtonDefaults.textButtonColors(contentColor = Colors.accent)
                ) {
                    // In viewOnly mode the disabled button shows a small LoadingIndicator in place
                    // of its label.
                    if (viewOnly) {
                        LoadingIndicator(small = true)
                    } else {
                        Text(item.value.buttonText ?: "", style = ThemeDefaults.defaults.labelLarge)
                    }
                }
            }
        }

        // With the default true, a divider follows each card, which the inline banner card turns
        // off.
        if (withDate) {
            Divider()
        }
    }
}
