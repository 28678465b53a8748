/*
 * Runs one of four actions on a single argument, chosen by the kind fixed at construction. Each
 * branch casts owner and p1 to the types it needs, so a mismatched type throws ClassCastException.
 * Kinds 0 and 2 pass p1 on to the owner, kind 1 builds and emits a card message, and every other
 * kind shows a dialog.
 */
package app.cards

import com.stripe.android.view.PaymentMethodsActivity

private class SwitchFunction1(
    private val kind: Int,
    private val owner: Any?) : Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? =
        when (kind)
        {
            0 -> (owner as CardFormViewModel).updateError(field = p1 as String)
            1 -> {
                val paymentMethod = p1 as k9.H_2
                val viewModel = (owner as PaymentMethodsActivity).x()
                val card = paymentMethod.F
                // Without a card, no text is built and nothing is emitted below.
                val string = if (card != null)
                {
                    val args = arrayOfNulls<Any>(1)
                    val textFactory = viewModel.g
                    val cardArgs = arrayOf<Any?>(card.y.z, card.F)
                    // The card's two values fill the first format string, and that result becomes
                    // the single argument of the second string.
                    args[0] = textFactory.a.getString(R.string.linked_bank_description_format, *cardArgs)
                    viewModel.f.getString(R.string.paymentsheet_payment_method_item_card_number, *args)
                } else null
                if (string != null)
                {
                    // Emit the message once, then clear it again
                    val messageState = viewModel.k
                    messageState.value = string
                    messageState.value = null
                }
                Unit
            }
            2 -> {
                (owner as K.u0_2).d(p1 as o0.c_2)
                Unit
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here. The dialog is shown first and then
                // handed on, and that call's result is returned.
                val dialog = owner as app.compose.dialog.B_2
                dialog.show()
                c1.a_2(dialog)
            }
        }
}
