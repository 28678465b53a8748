/*
 * Routes a no-argument callback to one of five receiver methods chosen by callIndex. The
 * FunctionReference receiver is cast to the view model type that index expects.
 */
package app.ui.calendar

import cart.CartViewModel
import app.checkout.ui.EditProfileViewModel
import kotlin.jvm.internal.FunctionReference
import app.login.LoginViewModel
import app.signup.SignUpViewModel

internal class ZeroArgCallAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val callIndex: Int
) : FunctionReference(
    arity, receiver, owner, name, signature, flags
), Function0<Unit> {
    override fun invoke() {
        // Indexes 0 to 3 each call one fixed method. Any other index calls updateValidation, so a
        // receiver that is not a SignUpViewModel throws a ClassCastException.
        when (this.callIndex) {
            0 -> (this.receiver as CalendarScreenHost).showModal()
            1 -> (this.receiver as CartViewModel).toggleFlag()
            2 -> (this.receiver as EditProfileViewModel).toggleDialogState()
            3 -> (this.receiver as LoginViewModel).clearErrorMessage()
            else -> (this.receiver as SignUpViewModel).updateValidation()
        }
    }
}
