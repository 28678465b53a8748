/*
 * Wraps a Kotlin function as a Stripe CardScanResultCallback and delegates callback calls to it.
 * Because it exposes that function through FunctionAdapter, two adapters around the same function
 * are equal and have matching hash codes.
 */
package app.payment

import com.stripe.android.stripecardscan.cardscan.CardScanSheet.CardScanResultCallback
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import kotlin.jvm.internal.FunctionAdapter

/**
 * [CardScanResultCallback] that forwards results to [function],
 * used when constructing the sheet in [CardScanSheetFactory].
 */
class CardScanCallbackAdapter(
    val function: (CardScanSheetResult) -> Unit
) : FunctionAdapter, CardScanResultCallback by CardScanResultCallback(function) {

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean =
        other is CardScanResultCallback && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
