/*
 * Packs the arguments for a coupon row or an order summary into one class and unpacks them on
 * invoke. Each constructor fixes kind and the slot each argument goes into, so the casts in invoke
 * must match that layout.
 */
package app.checkout

import androidx.compose.runtime.Composable
import app.summary.OrderSummary
import checkout.model.Coupon

// Recomposes one of two composables; kind selects which one is shown.
class CheckoutRow private constructor(
    private val kind: Int,
    private val onItemSelected: Function1<*, *>,
    private val item: Any?,
    private val first: Any?,
    private val second: Any?,
    private val header: String
) {

    /**
     * kind 1 holds onRemoved in item, items in first and selected in second.
     */
    constructor(
        onItemSelected: (String) -> Unit,
        onRemoved: (String) -> Unit,
        items: List<String>,
        selected: List<String>,
        header: String
    ) : this(1, onItemSelected, onRemoved, items, selected, header)

    /**
     * kind 0 holds the coupon in item, onApply in first and onCancel in second, with onCodeChanged
     * in the onItemSelected slot.
     */
    constructor(
        header: String,
        item: Coupon,
        onCodeChanged: (String) -> Unit,
        onApply: () -> Unit,
        onCancel: () -> Unit
    ) : this(0, onCodeChanged, item, onApply, onCancel, header)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any kind other than 0 is treated as an order summary.
        when (kind) {
            0 -> CouponRow(
                header,
                item as Coupon,
                onItemSelected as (String) -> Unit,
                first as () -> Unit,
                second as () -> Unit
            )
            else -> OrderSummary(
                onItemSelected as (String) -> Unit,
                item as (String) -> Unit,
                first as List<String>,
                second as List<String>,
                header
            )
        }
    }
}
