/*
 * Runs one of four no-argument actions by kind: removing a coupon, submitting an edited profile,
 * clearing a login error, or resetting sign-up errors.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.login.LoginViewModel
import kotlinx.coroutines.launch

class MultiActionLambda(private val kind: Int, private val capture0: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                capture0 as SubscriptionScreenViewModel2
                capture0.viewModelScope.launch {
                    RemoveCouponSuspend(capture0)(this)
                }
            }
            1 -> {
                capture0 as EditProfileViewModel
                // Validation runs first so that the state read next carries fresh validity flags.
                capture0.updateValidation()
                val state = capture0.state.value
                // Any invalid first name, last name or head count gives null, and nothing is
                // submitted. An empty headCount maps to null; other text goes through toInt, which
                // throws NumberFormatException on non-numeric input.
                val profile = if (!state.isFirstNameValid || !state.isLastNameValid || !state.isHeadCountValid) null else ProfileNew(
                    first = state.firstName,
                    second = state.lastName,
                    third = state.selectedOrganisation?.id?.toInt(),
                    id = state.selectedGrade?.id?.toInt(),
                    location = state.selectedTeacher?.id?.toInt(),
                    id2 = if (state.headCount.isNotEmpty()) state.headCount.toInt() else null
                )
                if (profile != null) {
                    capture0.viewModelScope.launch {
                        ConfirmProfile(capture0, profile)
                    }
                }
            }
            2 -> {
                (capture0 as LoginViewModel).clearErrorMessage()
            }
            else -> {
                (capture0 as SignUpViewModel).resetErrors()
            }
        }
    }
}
