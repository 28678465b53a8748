package app.signup

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar
import app.ui2.ClickableText
import app.ui2.InputField
import app.ui2.PasswordField
import kotlinx.coroutines.flow.update

/** The sign-up top bar: its title and a back button. */
@Composable
fun TitleContent(navController: NavController) {
    CenteredTopAppBar(titleRes = R.string.sign_up_title, onBack = { navController.popBackStack() })
}

/**
 * The sign-up form: name, phone, e-mail, password twice, the SMS and staff choices, and the
 * allergen and terms acceptances (their texts open in the sheets).
 */
@Composable
fun SignUpContent(viewModel: SignUpViewModel, uiState: State<SignUpUiState>) {
    val state = uiState.value
    val enabled = !state.isLoading
    InputField(
        value = state.firstName,
        onValueChange = { value -> viewModel.mutableUiState.update { it.copy(firstName = value) } },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        isError = !state.isFirstNameValid,
        singleLine = true,
        label = stringResource(R.string.first_name),
        placeholderRes = R.string.first_name_hint
    )
    InputField(
        value = state.lastName,
        onValueChange = { value -> viewModel.mutableUiState.update { it.copy(lastName = value) } },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        isError = !state.isLastNameValid,
        singleLine = true,
        label = stringResource(R.string.last_name),
        placeholderRes = R.string.last_name_hint
    )
    InputField(
        value = state.mobileNumber,
        onValueChange = { value -> viewModel.mutableUiState.update { it.copy(mobileNumber = value) } },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        isError = !state.isPhoneNumberValid,
        singleLine = true,
        label = stringResource(R.string.sign_up_mobile),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
    )
    InputField(
        value = state.email,
        onValueChange = { value -> viewModel.mutableUiState.update { it.copy(email = value) } },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        isError = !state.isEmailValid,
        singleLine = true,
        label = stringResource(R.string.email),
        placeholderRes = R.string.email_hint,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
    )
    PasswordField(
        labelRes = R.string.login_password,
        password = state.password,
        onValueChange = { value -> viewModel.mutableUiState.update { it.copy(password = value) } },
        isError = !state.isPasswordValid,
        enabled = enabled,
        placeholderRes = R.string.default_password,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        errorType = state.passwordErrorType
    )
    PasswordField(
        labelRes = R.string.sign_up_confirm_password,
        password = state.confirmPassword,
        onValueChange = { value -> viewModel.mutableUiState.update { it.copy(confirmPassword = value) } },
        isError = !state.isConfirmPasswordValid,
        enabled = enabled,
        placeholderRes = R.string.default_password,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        errorType = state.confirmPasswordErrorType
    )
    CheckRow(state.receiveSMS, enabled, stringResource(R.string.text_notifications)) { checked ->
        viewModel.mutableUiState.update { it.copy(receiveSMS = checked) }
    }
    CheckRow(state.isStaffMember, enabled, stringResource(R.string.sign_up_staff_member)) { checked ->
        viewModel.mutableUiState.update { it.copy(isStaffMember = checked) }
    }
    CheckRow(state.allergensAccepted, enabled, stringResource(R.string.sign_up_allergens), viewModel::showAllergenDialog) { checked ->
        viewModel.mutableUiState.update { it.copy(allergensAccepted = checked) }
    }
    CheckRow(state.termsAccepted, enabled, stringResource(R.string.accept_terms), viewModel::showTermsDialog) { checked ->
        viewModel.mutableUiState.update { it.copy(termsAccepted = checked) }
    }
}

/** A checkbox and its text; a text with [onTextClick] opens what it names. */
@Composable
private fun CheckRow(
    checked: Boolean,
    enabled: Boolean,
    text: String,
    onTextClick: (() -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        if (onTextClick == null) {
            Text(text)
        } else {
            ClickableText(textValue = text, onClick = onTextClick)
        }
    }
}
