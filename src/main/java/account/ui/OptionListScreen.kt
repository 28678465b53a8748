/*
 * Forwards the option list, the current selection and the selection callback unchanged to
 * OptionListContent, which renders the rows.
 */
package account.ui

import androidx.compose.runtime.Composable
import app.report2.DistributionSelectedItem
import e8.Holder

@Composable
fun OptionListScreen(
    items: Holder<List<DistributionSelectedItem>>,
    selectedItem: DistributionSelectedItem,
    onSelect: (DistributionSelectedItem) -> Unit,
    onDismiss: () -> Unit,
) {
    OptionListContent(
        items = items,
        selectedItem = selectedItem,
        onSelect = onSelect,
    )
}
