/*
 * Builds the sign-in screen from LoginViewModel's state flow. Text fields write straight into
 * viewModel.mutableState through update and copy, and buttons call view model methods. Three
 * dialogs read the same state: the reset dialog while showModal is set, the sign-in error inside
 * LoginFields, and the reset outcome, which isModalError and resetSuccess select. isLoading
 * disables the sign-in inputs, and isModalLoading disables the reset dialog's controls.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.ui2.ClickableText
import app.ui2.ConfirmDialog
import app.ui2.InputField
import app.ui2.PasswordField
import kotlinx.coroutines.flow.update

/**
 * The sign-in screen: e-mail and password, the sign-in button, the forgotten-password dialog and
 * a link to the sign-up form. A finished sign-in opens the main graph and drops the auth graph.
 */
@Composable
fun LoginScreen(navController: NavController, viewModel: LoginViewModel = hiltViewModel()) {
    // Every change to the view model state recomposes the screen, and all reads go through
    // uiState.value.
    val uiState = viewModel.state.collectAsState()

    // LaunchedEffect(Unit) starts the navigation once for as long as isSuccess stays true. Calling
    // navigate directly here would repeat it on every recomposition.
    if (uiState.value.isSuccess) {
        LaunchedEffect(Unit) {
            navController.navigate("MAIN_ROUTE") {
                popUpTo("auth") { inclusive = true }
            }
        }
    }

    // The Scaffold padding is applied first, then a 16dp margin, and the column is centred both
    // ways.
    Scaffold { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each keystroke copies the email into the view model state, so the field shows what
            // the state holds.
            InputField(
                value = uiState.value.email,
                onValueChange = { email -> viewModel.mutableState.update { it.copy(email = email) } },
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.value.isLoading,
                singleLine = true,
                label = stringResource(R.string.email),
                placeholderRes = R.string.email_hint,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            // The field has a placeholder but no label, and it shows an error while
            // isPasswordValid is false.
            PasswordField(
                labelRes = null,
                password = uiState.value.password,
                onValueChange = { password -> viewModel.mutableState.update { it.copy(password = password) } },
                isError = !uiState.value.isPasswordValid,
                enabled = !uiState.value.isLoading,
                placeholderRes = R.string.login_password,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
            // Toggling showModal opens the reset dialog composed at the end of this screen.
            ClickableText(
                textValue = stringResource(R.string.login_forgot_password),
                modifier = Modifier.padding(vertical = 8.dp),
                onClick = viewModel::toggleModal
            )
            // A null errorMessage becomes an empty string, so the error dialog always gets a body
            // text.
            LoginFields(
                isModalError = uiState.value.isModalError,
                isError = uiState.value.isError,
                onDismissRequest = viewModel::onDialogClose,
                errorMessage = uiState.value.errorMessage ?: "",
                isLoading = uiState.value.isLoading,
                onSignIn = viewModel::login
            )
            // "signUp" is pushed on top of this screen, so going back returns to sign-in.
            ClickableText(
                textValue = stringResource(R.string.login_sign_up),
                modifier = Modifier.padding(vertical = 8.dp),
                onClick = { navController.navigate("signUp") }
            )
        }
    }

    // The reset address is kept in resetEmail, separate from email, so typing here leaves the
    // sign-in field unchanged.
    if (uiState.value.showModal) {
        ResetPasswordDialog(
            resetEmail = uiState.value.resetEmail,
            isLoading = uiState.value.isModalLoading,
            onEmailChange = { email -> viewModel.mutableState.update { it.copy(resetEmail = email) } },
            onSend = viewModel::validateEmailAndSend,
            onDismiss = viewModel::toggleModal
        )
    }
    // The outcome of the reset request, once its dialog has closed.
    ConfirmDialog(
        show = uiState.value.isModalError || uiState.value.resetSuccess,
        onDismiss = viewModel::clearErrorMessage,
        onConfirm = viewModel::clearErrorMessage,
        titleText = "",
        bodyText = if (uiState.value.isModalError) uiState.value.errorMessage.orEmpty() else uiState.value.successMessage,
        confirmText = stringResource(R.string.ok)
    )
}

/** The sign-in button and the dialog with the sign-in error. */
@Composable
fun LoginFields(
    isModalError: Boolean,
    isError: Boolean,
    onDismissRequest: () -> Unit,
    errorMessage: String,
    isLoading: Boolean,
    onSignIn: () -> Unit
) {
    // This ConfirmDialog call, given isLoading and the sign-in text, acts as the sign-in button
    // and calls onSignIn.
    ConfirmDialog(isLoading = isLoading, confirm = onSignIn, textRes = R.string.login_sign_in)
    // A failed reset request reports through the reset dialog, not here.
    ConfirmDialog(
        show = isError && !isModalError,
        onDismiss = onDismissRequest,
        onConfirm = onDismissRequest,
        titleText = stringResource(R.string.login_error),
        bodyText = errorMessage,
        confirmText = stringResource(R.string.ok)
    )
}

/**
 * Asks for the reset address; while isLoading is set, the field and both buttons are disabled, and
 * Cancel calls the same onDismiss as a dismiss request.
 */
@Composable
private fun ResetPasswordDialog(
    resetEmail: String,
    isLoading: Boolean,
    onEmailChange: (String) -> Unit,
    onSend: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.login_reset_password)) },
        text = {
            InputField(
                value = resetEmail,
                onValueChange = onEmailChange,
                enabled = !isLoading,
                singleLine = true,
                label = stringResource(R.string.email),
                placeholderRes = R.string.email_hint,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
        },
        confirmButton = {
            TextButton(onClick = onSend, enabled = !isLoading) {
                Text(stringResource(R.string.login_send))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !isLoading) {
                Text(stringResource(R.string.cancel))
            }
        }
    )
}
