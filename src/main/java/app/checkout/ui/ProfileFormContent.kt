/*
 * Builds the profile form as one column that reads a snapshot of NewProfileUiState and sends every
 * edit and tap back to EditProfileViewModel, keeping no state of its own. The name inputs lock
 * while loading and switch their hints for the Business type. Three read-only pickers appear only
 * once an organisation type is chosen, and each has its own enabled rule. A decimal head-count
 * input appears only when the chosen organisation's data asks for it.
 */
package app.checkout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.orderstatus.FocusState
import app.model.gradeHintRes
import app.model.gradeLabelRes
import app.model.locationHintRes
import app.model.organisationHintRes
import app.model.organisationLabelRes
import app.model.titleRes
import e8.ComposeModifiers
import app.ui2.CommonReadOnlyTextField
import app.ui2.InputField
import compose.theme.PrimaryTextColor
import compose.theme.ThemeDefaults

/**
 * Renders the form fields of the new profile screen: the name fields, a
 * heading, the organisation type choice and the selection fields that
 * depend on the chosen type.
 */
@Composable
internal fun ProfileFormContent(
    paddingValues: PaddingValues,
    viewModel: EditProfileViewModel,
    profileState: State<NewProfileUiState>
) {
    // Read once per recomposition, so a new state value recomposes the whole column from this one
    // snapshot.
    val state = profileState.value

    Column(modifier = Modifier.padding(paddingValues)) {
        // The shown text always comes from state.firstName, so typed input appears only after
        // updateFirstName has changed the state.
        InputField(
            value = state.firstName,
            onValueChange = viewModel::updateFirstName,
            modifier = ComposeModifiers.fullWidthClickable,
            enabled = !state.isLoading,
            placeholderRes = if (state.selectedOrganisationType == FocusState.Business) {
                R.string.first_name_hint_business
            } else {
                // Used for every non-Business type and also while selectedOrganisationType is
                // still null.
                R.string.first_name_hint
            },
            isError = !state.isFirstNameValid,
            singleLine = true,
            label = stringResource(R.string.first_name)
        )
        // Follows the same placeholder rule and loading lock as the first-name field.
        InputField(
            value = state.lastName,
            onValueChange = viewModel::updateLastName,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isLoading,
            placeholderRes = if (state.selectedOrganisationType == FocusState.Business) {
                R.string.last_name_hint_business
            } else {
                R.string.last_name_hint
            },
            isError = !state.isLastNameValid,
            singleLine = true,
            label = stringResource(R.string.last_name)
        )

        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.i_have_read),
            color = PrimaryTextColor,
            textAlign = TextAlign.Left,
            style = ThemeDefaults.defaults.bodyMedium
        )

        // One radio entry per organisation type, sharing the row width equally
        Row(modifier = ComposeModifiers.bottomSpacer) {
            // Entries keep the order of selectionList, and an empty list leaves the row blank.
            state.selectionList.forEach { orgType ->
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { viewModel.updateOrganisationType(orgType) }
                ) {
                    // onClick is null so the surrounding clickable row handles taps, and a null
                    // selected type leaves every button unselected.
                    RadioButton(
                        selected = state.selectedOrganisationType == orgType,
                        onClick = null
                    )
                    Text(
                        text = stringResource(orgType.titleRes),
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        color = PrimaryTextColor,
                        style = ThemeDefaults.defaults.bodyLarge
                    )
                }
            }
        }

        // Each block runs only for a non-null type, which supplies the picker's title and hint
        // resources, so no type means none of the three pickers is shown.
        state.selectedOrganisationType?.let {
            // Always enabled once shown, and with no organisation picked the value is an empty
            // string.
            CommonReadOnlyTextField(
                value = state.selectedOrganisation?.text ?: "",
                onClick = viewModel::showModal,
                title = stringResource(it.titleRes),
                placeholderText = stringResource(it.locationHintRes)
            )
        }

        state.selectedOrganisationType?.let {
            // Enabled only with an organisation picked and at least one grade; a null list or null
            // grades counts as empty through isNullOrEmpty.
            CommonReadOnlyTextField(
                value = state.selectedGrade?.text ?: "",
                onClick = viewModel::showFirstDialog,
                title = stringResource(it.organisationLabelRes),
                enabled = state.selectedOrganisation != null && !state.gradeAndTeacherList?.grades.isNullOrEmpty(),
                placeholderText = stringResource(it.organisationHintRes)
            )
        }

        state.selectedOrganisationType?.let {
            // Enabled as soon as the teachers list is non-empty, without checking
            // selectedOrganisation or selectedGrade.
            CommonReadOnlyTextField(
                value = state.selectedTeacher?.text ?: "",
                onClick = viewModel::showSecondDialog,
                title = stringResource(it.gradeLabelRes),
                enabled = !state.gradeAndTeacherList?.teachers.isNullOrEmpty(),
                placeholderText = stringResource(it.gradeHintRes)
            )
        }

        // Comparing with true treats a null organisation, null data and a false flag alike, and
        // all three hide the field.
        if (state.selectedOrganisation?.data?.isHeadCountCalculation == true) {
            // The decimal keyboard only limits the keys offered, and the text reaches
            // updateConfirmText unchanged, with validity read back from isHeadCountValid.
            InputField(
                value = state.headCount,
                onValueChange = { viewModel.updateConfirmText(it) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.isLoading,
                placeholderRes = R.string.error_hint,
                isError = !state.isHeadCountValid,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                label = stringResource(R.string.error)
            )
        }
    }
}
