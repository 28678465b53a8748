package account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.order2.FullOrderItem
import app.order2.OrderedItemDetails
import e8.Holder

class SheetStateContent(
    private val selectedState: Holder<FullOrderItem?>,
    private val detailState: Holder<OrderedItemDetails?>,
    private val onDismiss: () -> Unit,
    private val onSelect: (Holder<OrderedItemDetails?>) -> Unit,
    private val isLoading: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards the stored arguments to OrderSheet. The incoming changedFlags is ignored, and the
     * stored changed with its lowest bit set is passed instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        OrderSheet(
            selectedState = selectedState,
            detailState = detailState,
            onDismiss = onDismiss,
            onSelect = onSelect,
            isLoading = isLoading,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
