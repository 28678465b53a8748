/*
 * Builds the sign-up form from a SignUpUiState and writes each edit straight back into the view
 * model's mutableUiState with update, so the form recomposes from the new state. Every field and
 * checkbox is disabled while isLoading is set, and each field's error flag is the negation of the
 * matching validity flag. The private FormField and CheckRow helpers keep the rows uniform, and
 * the allergen and terms rows pass view-model callbacks that make their texts clickable. The rows
 * are emitted without a container, so the caller's layout arranges them, and the top bar is a
 * separate composable that pops the back stack.
 */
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
    // popBackStack without a route returns to the previous destination; its Boolean result is
    // ignored.
    CenteredTopAppBar(titleRes = R.string.sign_up_title, onBack = { navController.popBackStack() })
}

/**
 * The sign-up form: name, phone, e-mail, password twice, the SMS and staff choices, and the
 * allergen and terms acceptances (their texts open in the sheets).
 */
@Composable
fun SignUpContent(viewModel: SignUpViewModel, uiState: State<SignUpUiState>) {
    // Reading value during composition subscribes the form to the state, so any update to
    // mutableUiState recomposes it.
    val state = uiState.value
    // One flag covers every input, so nothing can be edited while a request is loading.
    val enabled = !state.isLoading
    // Each callback copies the whole state with one field changed; update retries until the copy
    // is applied, so two quick edits to different fields do not overwrite each other.
    FormField(state.firstName, !state.isFirstNameValid, enabled, R.string.first_name, R.string.first_name_hint) { value ->
        viewModel.mutableUiState.update { it.copy(firstName = value) }
    }
    FormField(state.lastName, !state.isLastNameValid, enabled, R.string.last_name, R.string.last_name_hint) { value ->
        viewModel.mutableUiState.update { it.copy(lastName = value) }
    }
    // The phone field has no hint and asks for a Phone keyboard; the two name fields keep the
    // default Unspecified keyboard.
    FormField(state.mobileNumber, !state.isPhoneNumberValid, enabled, R.string.sign_up_mobile, null, KeyboardType.Phone) { value ->
        viewModel.mutableUiState.update { it.copy(mobileNumber = value) }
    }
    FormField(state.email, !state.isEmailValid, enabled, R.string.email, R.string.email_hint, KeyboardType.Email) { value ->
        viewModel.mutableUiState.update { it.copy(email = value) }
    }
    // Both password fields share the placeholder, the full width and the 8 dp top padding; they
    // differ only in the bound value, the validity flag and the error type.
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
    // Its validity and error type come from their own state fields, kept apart from the first
    // password's.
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
    // The SMS and staff rows pass no text callback, so CheckRow draws their text as plain Text.
    CheckRow(state.receiveSMS, enabled, stringResource(R.string.text_notifications)) { checked ->
        viewModel.mutableUiState.update { it.copy(receiveSMS = checked) }
    }
    CheckRow(state.isStaffMember, enabled, stringResource(R.string.sign_up_staff_member)) { checked ->
        viewModel.mutableUiState.update { it.copy(isStaffMember = checked) }
    }
    // A bound method reference: tapping the text calls showAllergenDialog, while only the checkbox
    // changes allergensAccepted.
    CheckRow(state.allergensAccepted, enabled, stringResource(R.string.sign_up_allergens), viewModel::showAllergenDialog) { checked ->
        viewModel.mutableUiState.update { it.copy(allergensAccepted = checked) }
    }
    CheckRow(state.termsAccepted, enabled, stringResource(R.string.sign_up_terms), viewModel::showTermsDialog) { checked ->
        viewModel.mutableUiState.update { it.copy(termsAccepted = checked) }
    }
}

/** One text field of the form with its label, its hint and its keyboard. */
@Composable
private fun FormField(
    value: String,
    isError: Boolean,
    enabled: Boolean,
    labelRes: Int,
    placeholderRes: Int?,
    keyboardType: KeyboardType = KeyboardType.Unspecified,
    onValueChange: (String) -> Unit
) = InputField(
    value = value,
    onValueChange = onValueChange,
    modifier = Modifier.fillMaxWidth(),
    enabled = enabled,
    isError = isError,
    singleLine = true,
    label = stringResource(labelRes),
    placeholderRes = placeholderRes,
    keyboardOptions = KeyboardOptions(keyboardType = keyboardType)
)

/** A checkbox and its text; a text with [onTextClick] opens what it names. */
@Composable
private fun CheckRow(
    checked: Boolean,
    enabled: Boolean,
    text: String,
    onTextClick: (() -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit
) {
    // Keeps the checkbox and its text vertically centred in one full-width row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        // A null callback gives plain text and any other gives clickable text; in both cases the
        // checkbox is the only control that changes checked.
        if (onTextClick == null) {
            Text(text)
        } else {
            ClickableText(textValue = text, onClick = onTextClick)
        }
    }
}
