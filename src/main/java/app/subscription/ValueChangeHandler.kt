/*
 * Applies a changed value to one of five view models, chosen by kind: a gift card code, inactive
 * school messages, a treat-lunch note, an edited first name, or a toggle.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import app.toggle.ToggleViewModel
import app.util.ValueWrapper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ValueChangeHandler(private val kind: Int, private val capture0: Any) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                capture0 as SubscriptionScreenViewModel2
                capture0.viewModelScope.launch {
                    // p0 must be a String here; the gift card is applied in a coroutine, so invoke
                    // returns before that work completes.
                    ApplyGiftCardCoroutine(capture0, p0 as String)()
                }
            }
            1 -> {
                capture0 as CalendarScreenHost
                capture0.state.update {
                    it.copy(inactiveSchoolMessages = ValueWrapper(value = p0 as List<Any>))
                }
            }
            2 -> {
                capture0 as TreatLunchViewModel2
                capture0.mutableState.update {
                    it.copy(note = p0 as String)
                }
            }
            3 -> {
                capture0 as EditProfileViewModel2
                capture0.uiState.update {
                    // The profile comes from uiStateFlow rather than the update argument. A null
                    // profile stays null, and an empty name sets isFirstNameValid to false.
                    val currentProfile = capture0.uiStateFlow.value.editedProfile
                    it.copy(
                        isFirstNameValid = !(p0 as String).isEmpty(),
                        editedProfile = currentProfile?.copy(firstName = p0)
                    )
                }
                // Called after the update so that the save flag sees the new validity and name.
                capture0.updateSaveEnabled()
            }
            else -> {
                (capture0 as ToggleViewModel).onToggle(p0 as Boolean)
            }
        }
    }
}
