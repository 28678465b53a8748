/*
 * Renders OrderSheet through the Function2<Composer, Int, Unit> shape. It wraps the call in a
 * composable lambda and invokes that lambda directly with the captured changed flags, bit 0 set.
 * The file-wide suppression of invisible-member errors allows references to Compose members that
 * are not normally accessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.order2.FullOrderItem
import app.order2.OrderSize
import app.order2.OrderedItemDetails
import e8.Holder

class SheetStateContent(
    private val selectedState: Holder<FullOrderItem?>,
    private val detailState: Holder<OrderedItemDetails?>,
    private val onDismiss: () -> Unit,
    private val onSelect: (OrderSize?, Int, List<Int>) -> Unit,
    private val isLoading: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The cast below relies on a @Composable () -> Unit lambda also being a
        // Function2<Composer, Int, Unit>. The flags passed come from the stored changed value, not
        // from changedFlags.
        val content: @Composable () -> Unit = {
        OrderSheet(
            orderItem = selectedState,
            orderedItem = detailState,
            onDismiss = onDismiss,
            onSelect = onSelect,
            isLoading = isLoading,
        )
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, updateChangedFlags(changed or 1))
    }
}
