/*
 * Shows the address picker in a modal sheet of the given size only while isVisibleShow is true.
 * Because AddressSheetContent leaves composition when the sheet is hidden, its remembered
 * selection is dropped, and reopening starts again from initialSelected.
 */
package account.ui

import androidx.compose.runtime.Composable
import app.report2.DistributionSelectedItem
import e8.Holder
import app.ui.modal.CustomModalSheet
import app.ui.modal.SheetSize

@Composable
fun SelectionScreenHost(
    initialSelected: DistributionSelectedItem?,
    addresses: Holder<List<DistributionSelectedItem>>,
    isVisibleShow: Boolean,
    sheetSize: SheetSize,
    onDismiss: () -> Unit,
    onSelect: (DistributionSelectedItem) -> Unit,
) {
    if (isVisibleShow) {
        CustomModalSheet(sheetSize = sheetSize, onDismiss = onDismiss) {
            AddressSheetContent(
                options = addresses,
                onSelect = onSelect,
                initialSelected = initialSelected,
                onDismiss = onDismiss,
            )
        }
    }
}
