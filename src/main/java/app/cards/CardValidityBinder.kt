/*
 * Serves as the AndroidView update step. Each call replaces the widget's validity callback with a
 * new listener that holds the current handler and flag.
 */
package app.cards

import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.CardInputWidget

class CardValidityBinder(
    private val onCardValid: (PaymentMethodCreateParams.Card?, CardParams?) -> Unit,
    private val enabled: Boolean,
) : (CardInputWidget) -> Unit {
    override fun invoke(widget: CardInputWidget) {
        widget.setCardValidCallback(CardValidityListener(onCardValid, widget, enabled))
    }
}
