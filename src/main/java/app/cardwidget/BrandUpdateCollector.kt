/*
 * Inside a coroutine, passes a BrandListCollector bound to the edit text to the brand flow's b,
 * and ignores the scope argument.
 */
package app.cardwidget

import com.stripe.android.view.CardNumberEditText

// Collects the brand flow and updates the CardNumberEditText
class BrandUpdateCollector(
    private val brandFlow: tb.h0_2<Any?>,
    private val cardNumberEditText: CardNumberEditText
) : suspend (qb.F_2) -> Unit {
    override suspend fun invoke(coroutineScope: qb.F_2) {
        val listCollector = BrandListCollector<Any?>(cardNumberEditText)
        brandFlow.b(listCollector)
    }
}
