/*
 * Chooses a retry action by id: id 0 resets the cart on TreatLunchViewModel2, and any other id
 * calls updateEditable on EditProfileViewModel2.
 */
package app.cart

import app.checkout.ui.EditProfileViewModel2

class RetryFunction(

    private val id: Int,

    private val context: Any?

) : () -> Unit {

    override fun invoke() {

        when (id) {

            0 -> {

                (context as TreatLunchViewModel2).resetCart()

            }

            else -> {

                (context as EditProfileViewModel2).updateEditable()

            }

        }

    }

}
