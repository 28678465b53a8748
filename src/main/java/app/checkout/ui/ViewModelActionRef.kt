/*
 * Runs one of three no-argument view model actions by kind: resetting a card form, validating and
 * submitting a login, or clearing a staff sign-up username.
 */
package app.checkout.ui

import androidx.lifecycle.viewModelScope
import app.login.LoginTask
import app.login.LoginViewModel
import app.orderstatus.ErrorType
import app.ui.staffsignup.StaffMemberSignUpViewModel
import app.ui.error.emailError
import app.validation.isValidEmail
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A bound function reference to a ViewModel member taking no arguments. */
internal class ViewModelActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as CardViewModel).resetForm()
            1 -> {
                val viewModel = receiver as LoginViewModel
                // The email and password checks and the email error are set in one update, so all
                // three reflect the same input.
                viewModel.mutableState.update {
                    val eAddress = it.email.isValidEmail()
                    val ePassword = it.password.isNotEmpty()
                    it.copy(
                        isEmailValid = eAddress,
                        isPasswordValid = ePassword,
                        isEmailError = emailError(eAddress, it.email, ErrorType.INVALID)
                    )
                }
                // Login starts only when both flags read back as valid; otherwise only the flags
                // change.
                if (viewModel.state.value.isPasswordValid && viewModel.state.value.isEmailValid) {
                    // LoginTask runs in the view model's scope and is not awaited.
                    viewModel.viewModelScope.launch { LoginTask(viewModel)() }
                }
            }
            else -> (receiver as StaffMemberSignUpViewModel).clearUsername()
        }
    }
}
