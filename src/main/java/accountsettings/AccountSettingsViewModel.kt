package accountsettings

import app.util.resolveErrorType
import app.orderstatus.AccountRole
import app.orderstatus.ErrorType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AccountSettingsViewModel(
    val accountUseCase: CartRepository,
    val deleteUseCase: DeleteUseCase,
    val navigator: Navigator,
    val validateUseCase: ValidateUseCase
) : ViewModel() {

    val uiState = MutableStateFlow(AccountSettingsUiState())
    /**
     * Read-only view of uiState for observers.
     */
    val state = uiState.asStateFlow()

    /**
     * Compares edited fields with currentProfileData; with no profile loaded, every non-null field
     * counts as changed.
     */
    fun updateChangesState() {
        val profile = state.value.currentProfileData

        val isFirstNameChanged = state.value.firstName != (profile?.firstName)
        val isLastNameChanged = state.value.lastName != (profile?.lastName)
        val isEmailChanged = state.value.email != (profile?.email)

        // A difference in either phone field counts as a phone change.
        val isPhoneChanged =
            state.value.mobileNumber != (profile?.mobileNumber) || state.value.phoneNumber != (profile?.phoneNumber)
        val isReceiveSmsChanged = profile?.isSendSms != state.value.receiveSMS

        // Staff email is compared only for staff profiles or profiles with a staff email domain.
        var isSwitchChanged = false

        // Staff email only counts as changed when it is set and holds no "@".
        if (profile?.staffEmailDomain != null || profile?.isStaff == true) {
            val staffEmail = state.value.staffEmail
            isSwitchChanged = staffEmail != profile?.staffEmailUsername
            if (staffEmail == null || staffEmail.contains("@")) isSwitchChanged =
                false
        }
        uiState.update {
            it.copy(
                isChangesMade = isFirstNameChanged || isLastNameChanged || isEmailChanged || isPhoneChanged ||
                        isReceiveSmsChanged || isSwitchChanged
            )
        }
    }

    fun toggleConfirmDialog() {
        uiState.update { it.copy(expandDialog = !state.value.expandDialog) }
    }


    fun onInputChanged(inputValue: TextFieldValue) {
        // Input longer than 14 characters is ignored, so the previous value stays in place.
        if (inputValue.annotatedString.text.length > 14) return

        val errorType = resolveErrorType(
            inputValue.annotatedString.text.isNotEmpty(),
            inputValue.annotatedString.text,
            ErrorType.INVALID
        )

        // Only the field matching the role keeps the text; the other becomes null, and for any
        // other role both become null.
        uiState.update {
            it.copy(
                mobileNumber = inputValue.annotatedString.text.takeIf { mobile -> it.role == AccountRole.Parent },
                phoneNumber = inputValue.annotatedString.text.takeIf { phone -> it.role == AccountRole.Organization },
                showMobileMessageIsValid = inputValue.annotatedString.text.isNotEmpty(),
                errorTypeMobile = errorType,
                mobileNumberText = inputValue
            )
        }
        // Recomputes isChangesMade after the new number is stored.
        updateChangesState()
    }

    /**
     * The argument is stored as receiveSms, then change detection reruns.
     */
    fun setIsLoading(isLoading: Boolean) {
        uiState.update {
            it.copy(receiveSMS = isLoading)
        }
        updateChangesState()
    }
}
