/*
 * Draws a modal sheet only while showModal is true. Each entry in the holder's list gets one
 * full-width tappable text row and a divider. The row whose value equals the selected item's value
 * is bold, and a tap hands that entry, which may be null, to onItemClick.
 */
package account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.domain.ReducedSelectedListItem
import app.ui.modal.CustomModalSheet
import app.ui.modal.SheetSize
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import e8.Holder

/** A sheet listing the periods; the selected one is bold, a tap passes the period to [onItemClick]. */
@Composable
fun ItemSheet(
    selected: ReducedSelectedListItem?,
    subscriptionPeriods: Holder<List<ReducedSelectedListItem?>>,
    showModal: Boolean,
    sheetSize: SheetSize,
    onItemClick: (ReducedSelectedListItem?) -> Unit,
    onDismiss: () -> Unit,
) {
    // Returning early emits nothing, so the sheet exists only while the caller keeps showModal
    // true. The sheet asks to be closed through onDismiss.
    if (!showModal) return
    CustomModalSheet(onDismiss, sheetSize, true) {
        for (period in subscriptionPeriods.value) {
            // A null entry shows as empty text. Its value compares as null, so when the selection
            // is also null or has a null value, that entry is drawn bold.
            Text(
                text = period?.text ?: "",
                modifier = Modifier.fillMaxWidth().clickable(role = Role.Button) { onItemClick(period) }.padding(16.dp),
                color = ColorPalette.SlateGray,
                fontWeight = if (period?.value == selected?.value) FontWeight.Bold else FontWeight.Normal,
                style = ThemeDefaults.defaults.bodyLarge,
            )
            HorizontalDivider(color = ColorPalette.LightGray)
        }
    }
}
