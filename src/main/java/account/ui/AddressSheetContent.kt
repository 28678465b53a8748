/*
 * Shows a white column with a header above a list of address options, and keeps the highlighted
 * option in local remembered state that starts at initialSelected or the list's first entry. With
 * an empty list and no initial selection, first() throws NoSuchElementException.
 */
package account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.report2.DistributionSelectedItem
import e8.Holder

@Composable
fun AddressSheetContent(
    options: Holder<List<DistributionSelectedItem>>,
    onSelect: (DistributionSelectedItem) -> Unit,
    initialSelected: DistributionSelectedItem?,
    onDismiss: () -> Unit,
) {
    // falls back to the first option when nothing was selected before
    val itemState = remember { mutableStateOf(initialSelected ?: options.value.first()) }
    Column(modifier = Modifier.background(Color.White, RectangleShape)) {
        SelectionSheetHeader(onDismiss)
        // Row taps change only itemState; the caller's onSelect receives the held item through the
        // list's onDismiss callback.
        OptionListScreen(
            items = options,
            selectedItem = itemState.value,
            onSelect = { itemState.value = it },
            onDismiss = { onSelect(itemState.value) },
        )
    }

}
