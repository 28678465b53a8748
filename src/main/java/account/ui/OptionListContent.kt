/*
 * Lays the options out in a full-width lazy column with 16dp padding, with one OptionItemContent
 * per entry and the matching row flagged as selected.
 */
package account.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.report2.DistributionSelectedItem
import e8.Holder

@Composable
fun OptionListContent(
    // Displays a list of selectable options with a selected item highlighted
    items: Holder<List<DistributionSelectedItem>>,
    selectedItem: DistributionSelectedItem,
    onSelect: (DistributionSelectedItem) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp)
    ) {
        // A row is selected when indexOf finds selectedItem at that row's index. For equal items
        // at 0 and 2, only row 0 matches, and an item absent from the list gives -1, so no row is
        // marked.
        itemsIndexed(items.value) { index, option ->
            OptionItemContent(
                option = option,
                isSelected = items.value.indexOf(selectedItem) == index,
                onSelect = onSelect
            )
        }
    }
}
