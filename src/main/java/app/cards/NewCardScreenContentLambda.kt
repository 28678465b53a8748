/*
 * Holds the flag, card details and handler for PaymentComponents.CardIcon, turning that call into
 * a composable object. Its handler has the same card-and-params shape that CardValidityListener
 * reports.
 */
package app.cards

import androidx.compose.runtime.Composable
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams

class NewCardScreenContentLambda(
    private val enabled: Boolean,
    private val cardDetails: PaymentMethodCreateParams.Card?,
    private val onAction: (PaymentMethodCreateParams.Card?, CardParams?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PaymentComponents.CardIcon(enabled, cardDetails, onAction)
    }
}
