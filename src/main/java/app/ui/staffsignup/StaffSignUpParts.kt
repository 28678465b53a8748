package app.ui.staffsignup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.domain.LocationItem
import app.orderstatus.FocusState
import app.signup.TitleContent
import app.ui.dialog.SelectionDialog
import app.ui2.ConfirmDialog
import app.ui2.InputField
import compose.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope

// The staff sign-up screen's parts, written from StaffMemberSignUpScreen, the one caller.

/** The sign-up top bar (title and back). */
@Composable
fun SignUpTopBar(navController: NavController) = TitleContent(navController)

/** The white card that holds the form. */
@Composable
fun SignUpCard(cardModifier: Modifier, isErrorVisibility: Boolean, onRetry: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Card(cardModifier.fillMaxWidth()) { Column(Modifier.padding(16.dp), content = content) }
}

/** A read-only field showing its value, or its hint while empty; a tap opens its chooser. */
@Composable
private fun PickField(value: String?, hint: String, onClick: () -> Unit) {
    Text(value ?: hint, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        color = if (value == null) ColorPalette.GrayBlue else ColorPalette.SlateGray)
}

/** The organisation, grade and teacher fields. */
@Composable
fun GroupAndInput(
    modifier: Modifier,
    selectedOrganisation: LocationItem?,
    selectedTeacher: String?,
    selectedGrade: String?,
    searchOrganisationOnClick: () -> Unit,
    gradeOnClick: () -> Unit,
    teacherOnClick: () -> Unit,
) {
    Column(modifier) {
        PickField(selectedOrganisation?.text, stringResource(R.string.profile_location_hint), searchOrganisationOnClick)
        if (selectedOrganisation != null) {
            PickField(selectedGrade, stringResource(R.string.profile_grade_hint), gradeOnClick)
            PickField(selectedTeacher, stringResource(R.string.profile_teacher_hint), teacherOnClick)
        }
    }
}

/**
 * The staff e-mail at the organisation's domain, asked for when the sign-up e-mail's domain is
 * not the organisation's; StringFieldUpdater(0) stores it and refreshes the confirm button.
 */
@Composable
fun StaffEmailField(uiState: StaffMemberSignUpUiState, viewModel: StaffMemberSignUpViewModel) =
    InputField(uiState.newStaffEmail ?: "", StringFieldUpdater(0, viewModel), Modifier.fillMaxWidth(), singleLine = true,
        label = stringResource(2131821494), trailingIcon = { Text("@" + (uiState.selectedOrganisation?.data?.domain ?: "")) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))

/** The confirm button of the form. */
@Composable
fun FooterAction(
    selectedOrganisationType: FocusState,
    leadingIcon: Int,
    onLeadingIconClick: () -> Unit,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
) {
    ConfirmDialog(isLoading = false, confirm = onConfirm, textRes = R.string.confirm_registration, isEnable = confirmEnabled)
}

/** The grade or teacher list dialog. */
@Composable
fun SelectionListDialog(text: String, isVisible: Boolean, locationList: List<LocationItem>, onValueChange: (LocationItem) -> Unit, onDismiss: () -> Unit) =
    SelectionDialog(title = text, visible = isVisible, items = locationList, onSelect = onValueChange, onDismiss = onDismiss)

suspend fun CoroutineScope.navigateToMainRoute(navController: NavController) = NavigateToMainRouteEffect(navController)(this)
