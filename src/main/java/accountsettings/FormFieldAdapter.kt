/*
 * Routes one String to one of three receivers, picked by caseIndex. Case 0 validates and stores an
 * account-settings last name. Case 2 stores a sign-up confirm password. Each case casts p0 to
 * String and the receiver to its expected type, so a mismatched pair throws ClassCastException.
 */
package accountsettings

import app.main.OrderNavigator
import kotlinx.coroutines.flow.update
import app.signup.SignUpViewModel
import app.orderstatus.ErrorType
import app.util.resolveErrorType

/**
 * Case 1 passes the string to OrderNavigator.setSchoolProgramAlertText; the other cases store it as a form
 * field.
 */
class FormFieldAdapter(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Any caseIndex other than 0 or 1 falls into the sign-up branch, so 5 behaves like 2.
        when (caseIndex) {
            0 -> {
                val g = p0 as String
                val receiver = this.receiver as AccountSettingsViewModel
                // The last name is stored untrimmed, so a value of only spaces such as "  " still
                // counts as valid.
                val isLastNameValid = g.length > 0
                val lastNameError = resolveErrorType(isLastNameValid, null, ErrorType.EMPTY)
                receiver.uiState.update {
                    it.copy(
                        lastName = g,
                        isLastNameValid = isLastNameValid,
                        lastNameError = lastNameError
                    )
                }
                // Runs after update returns, so it sees the new last name and validity.
                receiver.updateChangesState()
                return Unit
            }

            1 -> {
                val g = p0 as String
                val receiver = this.receiver as OrderNavigator
                receiver.setSchoolProgramAlertText(g)
                return Unit
            }

            else -> {
                val g = p0 as String
                val receiver = this.receiver as SignUpViewModel
                // Whitespace is trimmed before both storing and checking: " abc " is stored as
                // "abc" and is valid, while "   " becomes "" and is invalid.
                val confirmPassword = g.trim()
                val isConfirmPasswordValid = confirmPassword.length > 0
                // This check only tests that the trimmed value is non-empty; the trimmed value and
                // NOT_MATCHING are handed to resolveErrorType to produce the stored error.
                val confirmPasswordError =
                    resolveErrorType(isConfirmPasswordValid, confirmPassword, ErrorType.NOT_MATCHING)
                receiver.mutableUiState.update {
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
