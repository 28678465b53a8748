/*
 * Turns the card widget's validity events into calls of the given handler.
 */
package app.cards

import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardValidCallback

class CardValidityListener(
    private val callback: (PaymentMethodCreateParams.Card?, CardParams?) -> Unit,
    private val cardWidget: CardInputWidget,
    private val notifyInvalid: Boolean,
) : CardValidCallback {
    override fun onInputChanged(isValid: Boolean, invalidFields: Set<CardValidCallback.Fields>) {
        // Valid input sends the widget's current card data. Invalid input sends nulls only when
        // notifyInvalid is set; otherwise the handler keeps its last values.
        when {
            isValid -> callback(cardWidget.paymentMethodCard, cardWidget.cardParams)
            notifyInvalid -> callback(null, null)
            else -> Unit
        }
    }
}
