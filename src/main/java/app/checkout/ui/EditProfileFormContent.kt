/*
 * Draws the editable fields of the profile form from the shared UI state and sends every edit back
 * to the view model. Text fields call the update methods. The read-only organisation, grade and
 * teacher fields call showModal or the two dialog methods instead of taking typed text. Text
 * fields are disabled while loading, and each validity flag drives the matching error display. The
 * head-count block appears only when the state asks for it.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui2.CommonReadOnlyTextField
import app.ui2.InputField
import app.model.gradeHintRes as secondSelectionTitleRes
import app.model.gradeLabelRes as secondSelectionLabelRes
import app.model.locationHintRes as locationTitleRes
import app.model.organisationHintRes as firstSelectionTitleRes
import app.model.organisationLabelRes as firstSelectionLabelRes
import app.model.titleRes as locationLabelRes
import app.orderstatus.FocusState as ProfileType
import e8.ComposeModifiers
import compose.theme.ThemeDefaults
import compose.theme.SecondaryTextColor

internal class EditProfileFormContent(
    private val viewModel: EditProfileViewModel2,
    private val state: State<EditProfileUiState>,
) {
    /**
     * With no stored profile the index falls back to 0, the first entry; any stored orgType must
     * be a valid index into the entries.
     */
    @Composable
    operator fun invoke() {
        // Labels follow the type of the stored profile, not the type currently in the state.
        val profileType = ProfileType.entries[state.value.fullProfile?.orgType ?: 0]

        // The placeholder depends on the type: Business gets its own resource and every other type
        // shares one, while the label stays fixed.
        InputField(
            value = state.value.editedProfile?.firstName ?: "",
            onValueChange = viewModel::updateFirstName,
            modifier = ComposeModifiers.fullWidthClickable,
            enabled = !state.value.isLoading,
            placeholderRes = if (profileType == ProfileType.Business) 2131820807 else 2131820755,
            isError = !state.value.isFirstNameValid,
            singleLine = true,
            label = stringResource(2131820756)
        )

        // Same placeholder rule as the first name, with its own resource pair; this field takes a
        // plain full-width modifier rather than the clickable one.
        InputField(
            value = state.value.editedProfile?.lastName ?: "",
            onValueChange = viewModel::updateLastName,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.value.isLoading,
            placeholderRes = if (profileType == ProfileType.Business) 2131820806 else 2131820802,
            isError = !state.value.isLastNameValid,
            singleLine = true,
            label = stringResource(2131820803)
        )

        Spacer(Modifier.height(12.dp))

        // Only a profile whose hasOrders is true locks this field; a null profile or null flag
        // leaves it enabled.
        CommonReadOnlyTextField(
            value = state.value.editedProfile?.organisation?.text ?: "",
            onClick = viewModel::showModal,
            title = stringResource(profileType.locationLabelRes),
            enabled = state.value.editedProfile?.hasOrders != true,
            placeholderText = stringResource(profileType.locationTitleRes)
        )

        // Title and placeholder follow the stored type, but the supporting text uses the selected
        // organisation type's label when one is set and falls back to the stored type otherwise.
        CommonReadOnlyTextField(
            value = state.value.editedProfile?.grade?.text ?: "",
            onClick = viewModel::showFirstDialog,
            title = stringResource(profileType.firstSelectionLabelRes),
            enabled = viewModel.isFirstSelectionEnabled(),
            isError = !state.value.isGradeValid,
            placeholderText = stringResource(profileType.firstSelectionTitleRes),
            supportingText = stringResource(
                2131820754,
                stringResource((state.value.selectedOrganisationType ?: profileType).firstSelectionLabelRes)
            )
        )

        // Mirrors the grade field with the second set of resources, the second dialog and the
        // teacher validity flag.
        CommonReadOnlyTextField(
            value = state.value.editedProfile?.teacher?.text ?: "",
            onClick = viewModel::showSecondDialog,
            title = stringResource(profileType.secondSelectionLabelRes),
            enabled = viewModel.isSecondSelectionEnabled(),
            isError = !state.value.isTeacherValid,
            placeholderText = stringResource(profileType.secondSelectionTitleRes),
            supportingText = stringResource(
                2131820754,
                stringResource((state.value.selectedOrganisationType ?: profileType).secondSelectionLabelRes)
            )
        )

        // The field keeps the raw text, so whether it holds a number is judged only by
        // isHeadCountValid.
        if (state.value.showHeadCount) {
            Text(
                text = stringResource(2131820776),
                modifier = Modifier.fillMaxWidth(),
                color = SecondaryTextColor,
                textAlign = TextAlign.Left,
                style = ThemeDefaults.defaults.labelSmall
            )

            Spacer(Modifier.height(4.dp))

            InputField(
                value = state.value.editedProfile?.headCount ?: "",
                onValueChange = viewModel::updateHeadCount,
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.value.isLoading,
                isError = !state.value.isHeadCountValid,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                label = stringResource(2131820777)
            )
        }
    }
}
