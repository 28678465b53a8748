/*
 * Two-argument callback that stores the entered card and the card params in the new-card state,
 * wrapping each in a Holder, even when null, in a single update.
 */
package app.cards

import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import e8.Holder
import kotlinx.coroutines.flow.update

class CardsStateSetter(
    private val viewModel: NewCardScreenViewModel,
) : Function2<PaymentMethodCreateParams.Card?, CardParams?, Unit> {
    override fun invoke(p1: PaymentMethodCreateParams.Card?, p2: CardParams?) = viewModel.mutableState.update {
        it.copy(enteredCard = Holder(p1), cardParams = Holder(p2))
    }
}
