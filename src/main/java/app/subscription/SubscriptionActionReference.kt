/*
 * Dispatches one of three no-argument actions by kind: clearing the coupon flag, validating and
 * saving an edited profile, or closing a popup, which is what any kind other than 0 and 1 does.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.calendar.ui.PopupState
import app.checkout.ui.EditProfileViewModel2
import app.model2.ProfileEdited
import kotlinx.coroutines.launch

// Calls the method selected by kind on the bound receiver
data class SubscriptionActionReference(
    private val kind: Int,
    private val receiver: Any
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as SubscriptionScreenViewModel2).clearCouponFlag()
            1 -> {
                val viewModel = receiver as EditProfileViewModel2
                // Validation runs before uiState is read, so the flags checked below are the ones
                // read after it.
                viewModel.validateFields()
                val value = viewModel.uiState.value
                val profile = value.editedProfile
                // A ProfileEdited is built only when all five validity flags hold and
                // editedProfile is non-null; the org, grade and teacher ids and headCount are
                // converted with toInt and stay null when absent.
                val editedProfile =if (value.isTeacherValidValue && value.isGradeValidValue && value.isHeadCountValidValue && value.isFirstNameValidValue && value.isLastNameValidValue && (profile != null)) {
                    ProfileEdited(
                        profile.id,
                        profile.firstName,
                        profile.lastName,
                        profile.org?.id?.toInt(),
                        profile.grade?.id?.toInt(),
                        profile.teacher?.id?.toInt(),
                        profile.headCount?.toInt()
                    )                    
                    } else null

                // startSaving is called before the save coroutine is launched, and nothing is
                // saved when the profile was not built.
                if (editedProfile !=null) {
                    viewModel.startSaving()
                    viewModel.viewModelScope.launch { viewModel.saveProfile(editedProfile) }
                }
            }
            else -> (receiver as PopupState).close()
        }            
    }
}
