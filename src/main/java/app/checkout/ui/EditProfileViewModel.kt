package app.checkout.ui

import androidx.lifecycle.ViewModel
import app.api.ActivationApi
import app.api.GiftCardsApi
import app.core.AppNavigator
import app.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EditProfileViewModel(
    private val userRepository: UserRepository,
    private val settingsStore: ActivationApi,
    private val resourceProvider: GiftCardsApi,
    private val navigator: AppNavigator
) : ViewModel() {

    private val _state = MutableStateFlow(NewProfileUiState())
    val state: StateFlow<NewProfileUiState> = _state.asStateFlow()

    /**
     * Recomputes only isFormValid. Text fields count as filled when non-empty, so a value of
     * spaces passes.
     */
    fun validateForm() {
        val current = state.value
        val isAgeSelected = current.selectedAge != null
        val isMobileValid = current.mobileNumber.isNotEmpty()
        val isServiceNumValid = current.serviceNumber.isNotEmpty()
        // A center is only required when the options offer any.
        val isCenterValid = current.options?.teachers?.isNotEmpty() != true || current.selectedCenter != null
        // The guardian number is only required when the selected location asks for it.
        val isGuardianMobileValid =
            current.selectedLocation?.details?.requiresCode != true || current.guardianNumber.isNotEmpty()

        // All five checks must hold. A missing options object or location counts as "not
        // required", not as invalid.
        val isFormValid =
            isAgeSelected && isMobileValid && isServiceNumValid && isCenterValid && isGuardianMobileValid

        _state.update {
            it.copy(isFormValid = isFormValid)
        }
    }

    /**
     * Closes all three dialogs and clears the submit result before revalidating.
     */
    fun resetAndValidate() {
        _state.update {
            it.copy(
                isFirstDialogVisible = false,
                isSecondDialogVisible = false,
                isThirdDialogVisible = false,
                isSubmitted = false,
                submitResult = null
            )
        }
        // Runs after the update so it reads the reset state rather than the old one.
        validateForm()
    }


    /**
     * Per-field flags are refreshed first, so the dialog opens with current error markers.
     */
    fun toggleDialogState() {
        updateValidation()
        _state.update {
            it.copy(isDialogVisible = !state.value.isDialogVisible)
        }
    }

    /**
     * Empties the text and error but flips modal visibility, so it both opens and closes the
     * modal.
     */
    fun clearEmail() {
        _state.update {
            it.copy(
                modalText = "",
                isModalVisible = !state.value.isModalVisible,
                modalError = null
            )
        }
    }

    /**
     * Same rules as validateForm for the three text fields. Age and center are not checked here.
     */
    private fun updateValidation() {
        _state.update {
            val isGuardianNumberValid =
                (it.selectedLocation?.details?.requiresCode != true) || it.guardianNumber.isNotEmpty()

            it.copy(
                isMobileNumberValid = it.mobileNumber.isNotEmpty(),
                isServiceNumberValid = it.serviceNumber.isNotEmpty(),
                isGuardianNumberValid = isGuardianNumberValid
            )
        }
    }
}
