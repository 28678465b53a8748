/*
 * Draws the repeated-order sheet as a CustomModalSheet that can be dismissed from outside: a
 * title, a red accept button and a grey cancel button, each passing its tap straight to the
 * caller's callback.
 */
package app.subscription

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.modal.CustomModalSheet
import app.ui.modal.SheetSize
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** The repeated-order sheet: unsubscribe all repeated orders ([onAccept]) or cancel ([onCancel]). */
@Composable
fun ReportSheet(openDialog: Boolean, onCancel: () -> Unit, onAccept: () -> Unit, onDismissRequest: () -> Unit) {
    // Returning early takes the sheet out of the composition, so the caller closes it by setting
    // openDialog to false; neither button changes that flag here.
    if (!openDialog) return
    // The last argument lets a tap outside or a swipe close the sheet, which then calls
    // onDismissRequest rather than onCancel.
    CustomModalSheet(onDismissRequest, SheetSize.FortyScreen, true) {
        Text(stringResource(2131820712), Modifier.padding(16.dp), color = ColorPalette.SlateGray,
            fontWeight = FontWeight.SemiBold, style = ThemeDefaults.defaults.titleLarge)
        OutlinedButton(onClick = onAccept, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(stringResource(2131820587), color = ColorPalette.Red)
        }
        OutlinedButton(onClick = onCancel, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(2131820628), color = ColorPalette.SlateGray)
        }
    }
}
