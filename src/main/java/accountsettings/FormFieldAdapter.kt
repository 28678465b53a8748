package accountsettings

import home.OrderNavigator
import kotlinx.coroutines.flow.update
import app.signup.SignUpViewModel
import types.ValidationError

/**
 * Case 1 passes the string to OrderNavigator.navigateBack; the other cases store it as a form
 * field.
 */
class FormFieldAdapter(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val g = p0 as String
                val receiver = this.receiver as AccountSettingsViewModel
                // The length check is on the untrimmed value, so a whitespace-only last name
                // counts as valid.
                val isLastNameValid = g.length > 0
                val lastNameError = E0.x_2.h(isLastNameValid, null, ValidationError.EMPTY)
                receiver.uiState.update {
                    it.copy(
                        lastName = g,
                        isLastNameValid = isLastNameValid,
                        lastNameError = lastNameError
                    )
                }
                // validateForm runs after the update so it sees the new last name.
                receiver.validateForm()
                return Unit
            }

            1 -> {
                val g = p0 as String
                val receiver = this.receiver as OrderNavigator
                receiver.navigateBack(g)
                return Unit
            }

            else -> {
                val g = p0 as String
                val receiver = this.receiver as SignUpViewModel
                val confirmPassword = g.trim()
                // Only emptiness after trimming is checked here, so "  " is stored as "" and
                // marked invalid.
                val isConfirmPasswordValid = confirmPassword.length > 0
                val confirmPasswordError =
                    E0.x_2.h(isConfirmPasswordValid, confirmPassword, ValidationError.NOT_MATCHING)
                receiver.uiState.update {
                    it.copy(
                        confirmPassword = confirmPassword,
                        isConfirmPasswordValid = isConfirmPasswordValid,
                        confirmPasswordError = confirmPasswordError
                    )
                }
                return Unit
            }
        }
    }
}
