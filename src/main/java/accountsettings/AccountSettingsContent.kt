/*
 * Draws the account settings form from a snapshot of uiState and sends each edit to the matching
 * AccountSettingsViewModel update method. Name, email and phone inputs lock while isConfirmEnabled
 * is true. Their error styling and supporting text come from the validity flags and error types
 * that the save action writes. A staff email block appears only for some profiles, and which phone
 * field is shown depends on accountType. An SMS toggle and a button that calls showDialog end the
 * form.
 */
package accountsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.orderstatus.ErrorType
import app.orderstatus.AccountRole
import app.ui.common.inputFieldModifier
import app.ui2.InputField
import app.ui2.showLabeledToggleRow
import app.ui2.TextFieldImpl
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette

@Composable
internal fun AccountSettingsContent(
    viewModel: AccountSettingsViewModel,
    accountType: AccountRole,
    uiState: State<AccountSettingsUiState>
) {
    // Reading uiState.value during composition makes this composable recompose whenever the state
    // changes.
    val state = uiState.value

    // The name fields show fixed supporting text; only isError follows the validity flag.
    InputField(
        value = state.firstName,
        onValueChange = viewModel::updateFirstName,
        modifier = inputFieldModifier,
        enabled = !state.isConfirmEnabled,
        placeholderRes = 2131820755,
        leadingIcon = { Icon(Icons.Outlined.Person, contentDescription = null) },
        isError = !state.isFirstNameValid,
        singleLine = true,
        supportingText = stringResource(2131820756),
    )

    InputField(
        value = state.lastName,
        onValueChange = viewModel::updateLastName,
        modifier = Modifier.fillMaxWidth(),
        enabled = !state.isConfirmEnabled,
        placeholderRes = 2131820802,
        leadingIcon = { Icon(Icons.Outlined.Person, contentDescription = null) },
        isError = !state.isLastNameValid,
        singleLine = true,
        supportingText = stringResource(2131820803),
    )

    InputField(
        value = state.email,
        onValueChange = viewModel::updateEmail,
        modifier = inputFieldModifier,
        enabled = !state.isConfirmEnabled,
        placeholderRes = 2131820729,
        leadingIcon = { Icon(Icons.Outlined.Email, contentDescription = null) },
        isError = !state.isEmailValid,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        singleLine = true,
        supportingText = when (state.emailErrorType) {
            // EMPTY and INVALID each get their own message, and a null error type leaves the
            // supporting text empty.
            ErrorType.EMPTY -> stringResource(2131820730)
            ErrorType.INVALID -> stringResource(2131821481)
            else -> ""
        },
    )

    val profile = state.currentProfileData
    val isStaffMember = profile?.isStaff == true
    // The block appears when a profile exists and either a staff email username is stored or the
    // profile is staff; for example, isStaff false with a null username hides it.
    if (profile != null && (profile.staffEmailUsername != null || isStaffMember)) {
        // A null confirmation counts as not confirmed.
        val isStaffEmailConfirmed = profile.isStaffEmailConfirmed == true
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2131821096).uppercase(),
                    color = ColorPalette.SlateGray,
                    textAlign = TextAlign.Left,
                    style = ThemeDefaults.defaults.labelSmall
                )
                // Modifier.weight here comes from RowScope, so the spacer takes the free width and
                // pushes the badge to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // The badge checks confirmation first, then a stored username, then falls back to
                // a third message; its background is green only when confirmed and red otherwise.
                Text(
                    text = stringResource(
                        when {
                            isStaffEmailConfirmed -> 2131821483
                            profile.staffEmailUsername != null -> 2131820991
                            else -> 2131820731
                        }
                    ),
                    modifier = Modifier
                        .background(
                            if (isStaffEmailConfirmed) ColorPalette.Green else ColorPalette.Red,
                            RoundedCornerShape(10)
                        )
                        .padding(4.dp),
                    color = Color.White,
                    textAlign = TextAlign.Left,
                    style = ThemeDefaults.defaults.labelSmall
                )
            }
            // A null staffEmail is shown as an empty field, while isError below treats null as no
            // error.
            val value = state.staffEmail ?: ""
            // The field stays editable until the stored profile confirms the staff email, and
            // unlike the fields above it ignores isConfirmEnabled.
            val enabled = profile.isStaffEmailConfirmed != true
            val staffEmail = state.staffEmail
            // The field is flagged when the typed value is empty or contains '@', and null shows
            // no error; the trailing icon renders ScreenTitleContent with the same uiState.
            InputField(
                value = value,
                onValueChange = viewModel::updateStaffEmail,
                enabled = enabled,
                trailingIcon = { ScreenTitleContent(uiState) },
                isError = staffEmail != null && (staffEmail.isEmpty() || staffEmail.contains("@")),
                singleLine = true,
                supportingText = stringResource(2131821097)
            )
        }
    }

    // Parent and Organization show the same phone field bound to textFieldValue and
    // updatePhoneNumber and differ only in the heading and EMPTY message resources; other roles
    // get no phone field.
    if (accountType == AccountRole.Parent) {
        Text(
            text = stringResource(2131820637).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.SlateGray,
            textAlign = TextAlign.Left,
            style = ThemeDefaults.defaults.labelSmall
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextFieldImpl(
            value = state.textFieldValue,
            onValueChange = viewModel::updatePhoneNumber,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isConfirmEnabled.not(),
            leadingIcon = { Icon(Icons.Outlined.Phone, contentDescription = null) },
            isError = !state.isPhoneNumberValid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            supportingText = when (state.phoneErrorType) {
                // phoneErrorType is EMPTY when either stored number is an empty string, INVALID
                // when validation failed otherwise, and null when the number passed.
                ErrorType.EMPTY -> stringResource(2131821031)
                ErrorType.INVALID -> stringResource(2131820798)
                else -> ""
            }
        )
    }

    // This is the same field as the Parent branch, with its own heading and empty-number message.
    if (accountType == AccountRole.Organization) {
        Text(
            text = stringResource(2131821030).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.SlateGray,
            textAlign = TextAlign.Left,
            style = ThemeDefaults.defaults.labelSmall
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextFieldImpl(
            value = state.textFieldValue,
            onValueChange = viewModel::updatePhoneNumber,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isConfirmEnabled.not(),
            leadingIcon = { Icon(Icons.Outlined.Phone, contentDescription = null) },
            isError = !state.isPhoneNumberValid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            supportingText = when (state.phoneErrorType) {
                ErrorType.EMPTY -> stringResource(2131821032)
                ErrorType.INVALID -> stringResource(2131820798)
                else -> ""
            }
        )
    }

    Column {
        // Both callbacks go to updateSMS, so either path updates receiveSMS the same way.
        showLabeledToggleRow(
            checked = state.receiveSMS,
            modifier = Modifier.fillMaxWidth(),
            onToggle = viewModel::updateSMS,
            onCheckedChange = viewModel::updateSMS,
            commonText = stringResource(2131821043)
        )

        // The red button only asks the view model to show its dialog.
        app.ui2.TextButton(
            text = stringResource(2131820705),
            modifier = Modifier.padding(vertical = 24.dp),
            textColor = ColorPalette.Red,
            onClick = viewModel::showDialog
        )
    }
}
