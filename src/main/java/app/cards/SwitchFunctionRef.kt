/*
 * Routes a single argument to one of three view models by kind. Each branch casts the receiver and
 * replaces one field or flag of its state with copy inside update.
 */
package app.cards

import app.cart.TreatLunchViewModel2
import giftcards.ui.GiftCardsViewModel
import kotlinx.coroutines.flow.update

private class SwitchFunction(
    private val receiver: Any?,
    private val kind: Int) : Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? =
        when (kind)
        {
            0 -> (receiver as NewCardScreenViewModel).mutableState.update { currentState ->
                currentState.copy(city = p1 as String)
            }
            // The email is stored before clearErrors runs, and the block returns whatever
            // clearErrors returns.
            1 -> (receiver as TreatLunchViewModel2).run {
                mutableState.update { currentState ->
                    currentState.copy(individualEmail = p1 as String)
                }
                clearErrors()
            }
            else -> (receiver as GiftCardsViewModel)._state.update { currentState ->
                currentState.copy(showDialog = true, giftCardToDeactivate = p1 as Int)
            }
        }
}
