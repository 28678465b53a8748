/*
 * Renders one option as an OptionRow with its text and selected flag, and reports that option on
 * click.
 */
package account.ui

import androidx.compose.runtime.Composable
import app.report2.DistributionSelectedItem
import app.ui2.OptionRow

@Composable
fun OptionItemContent(
    option: DistributionSelectedItem,
    isSelected: Boolean,
    onSelect: (DistributionSelectedItem) -> Unit,
) {
    OptionRow(text = option.text, selected = isSelected, onClick = { onSelect(option) })
}
