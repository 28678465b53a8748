/*
 * Passes one argument to a handler chosen by kind, using the object held in z as its target. The
 * card-form and gift-card branches write into mutableState. They repeat flow.i with a changed copy
 * of a fresh read until it returns true.
 */
package app.cards

import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import giftcards.ui.GiftCardsViewModel

/** Bound function references of several screens; [kind] selects the target. */
class CardCallbackRefB(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : fb.i_2(arity, receiver, owner, name, signature, flags), eb.l_2<Any?, Any?> {

    override fun o(value: Any?): Any? {
        when (kind) {
            0 -> {
                val cardholderName = value as String
                val viewModel = this.z as CardFormViewModel
                do {
                    val flow = viewModel.mutableState
                    val current = flow.value
                } while (!flow.i(current, current.copy(cardholderName = cardholderName)))
                return Ra.D_2.a
            }

            1 -> {
                (this.z as BottomNavigationViewModel).submitNotification((value as Number).toInt())
                return Ra.D_2.a
            }

            else -> {
                val code = value as String
                val viewModel = this.z as GiftCardsViewModel
                do {
                    val flow = viewModel.mutableState
                    val current = flow.value
                } while (!flow.i(current, current.copy(isCodeEntered = true, giftCardCode = ob.r_2.o0(code).toString())))
                return Ra.D_2.a
            }
        }
    }
}
