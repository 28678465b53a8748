package app.cardwidget

import androidx.lifecycle.E_2
import com.stripe.android.view.CardNumberEditText

// Collects the brand flow for the card number field, bound to the lifecycle owner
class CardNumberAttachCollector(
    private val lifecycleOwner: E_2,
    private val brandFlow: tb.h0_2<Any?>,
    private val cardNumberEditText: CardNumberEditText
) : suspend (qb.F_2) -> Unit {
    /**
     * The coroutineScope argument is unused; the work is handed, together with lifecycleOwner, to
     * V_2.b.
     */
    override suspend fun invoke(coroutineScope: qb.F_2) {
        androidx.lifecycle.V_2.b(
            lifecycleOwner,
            BrandUpdateCollector(brandFlow, cardNumberEditText)
        )
    }
}
