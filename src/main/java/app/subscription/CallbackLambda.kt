/*
 * Bound function reference that calls one method on its receiver when invoked, with kind choosing
 * the method; the receiver is the object passed to the FunctionReferenceImpl constructor.
 */
package app.subscription

import app.checkout.ui.EditProfileViewModel
import app.nav.screens.NavigationHelper
import giftcards.ui.GiftCardsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class CallbackLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Any?> {

    /**
     * Kinds 0, 1 and 2 each expect a specific receiver type and any other kind expects a
     * GiftCardsViewModel; a receiver of another type makes the cast throw ClassCastException.
     */
    override fun invoke(): Unit {
        when (kind) {
            0 -> (receiver as SubscriptionScreenViewModel2).clearCouponFlag()
            1 -> (receiver as NavigationHelper).navigateToCardsScreen()
            2 -> (receiver as EditProfileViewModel).resetAndValidate()
            else -> (receiver as GiftCardsViewModel).onModalView()
        }
        return Unit
    }
}
