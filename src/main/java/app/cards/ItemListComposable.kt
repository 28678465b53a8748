/*
 * Holds the picker flags, item list and callbacks so that calling it forwards them unchanged to
 * PaymentComponents.PickerDialog.
 */
package app.cards

import androidx.compose.runtime.Composable
import app.checkout.model.SelectedPlace

class ItemListComposable(
    val isAutoAdvance: Boolean,
    val isLocked: Boolean,
    val items: List<SelectedPlace>,
    val onItemSelected: (SelectedPlace) -> Unit,
    val onDismiss: DismissAction,
) {
    @Composable
    operator fun invoke() {
        PaymentComponents.PickerDialog(isAutoAdvance, isLocked, items, onItemSelected, onDismiss)
    }
}
