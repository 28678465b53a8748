/*
 * Renders one row of a radio group in which a tap anywhere on the row picks it.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** One choice of a single-choice list: a radio button and its text; the whole row is clickable. */
@Composable
fun OptionRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // Role.RadioButton on the row's clickable lets accessibility services announce the whole row
    // as the choice.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(role = Role.RadioButton, onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick null the button has no click handling of its own, so a tap on it falls to
        // the row and onClick runs once. The caller decides which row is selected.
        RadioButton(selected = selected, onClick = null)
        Text(text = text, modifier = Modifier.padding(start = 8.dp), color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.bodyLarge)
    }
}
