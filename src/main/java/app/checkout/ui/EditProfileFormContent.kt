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
import app.fieldactions.LocationFieldClickAction
import app.inputactions.IdNumberChangeAction
import app.profiletypes.ProfileType
import app.profiletypes.firstSelectionLabelRes
import app.profiletypes.firstSelectionTitleRes
import app.profiletypes.locationLabelRes
import app.profiletypes.locationTitleRes
import app.profiletypes.secondSelectionLabelRes
import app.profiletypes.secondSelectionTitleRes
import app.styles.textFieldModifier
import compose.theme.ThemeDefaults
import app.theme.HintTextColor

/**
 * Every editable input is disabled while isSaving is true. Read-only fields only switch
 * clickability.
 */
internal class EditProfileFormContent(
    private val viewModel: EditProfileViewModel2,
    private val state: State<EditProfileUiState>,
) {
    @Composable
    operator fun invoke() {
        // Labels follow the type of the stored profile, not the type currently in the state.
        val profileType = ProfileType.entries[state.value.savedProfile?.profileTypeIndex ?: 0]

        // The placeholder differs for Business profiles. The label is the same for all types.
        InputField(
            value = state.value.profile?.firstName ?: "",
            onValueChange = viewModel::updateFirstName,
            modifier = textFieldModifier,
            enabled = !state.value.isSaving,
            placeholderRes = if (profileType == ProfileType.Business) 2131820807 else 2131820755,
            isError = !state.value.isFirstNameValid,
            singleLine = true,
            label = stringResource(2131820756)
        )

        InputField(
            value = state.value.profile?.lastName ?: "",
            onValueChange = viewModel::updateLastName,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.value.isSaving,
            placeholderRes = if (profileType == ProfileType.Business) 2131820806 else 2131820802,
            isError = !state.value.isLastNameValid,
            singleLine = true,
            label = stringResource(2131820803)
        )

        Spacer(Modifier.height(12.dp))

        // Disabled only when isLocationLocked is true. A null profile or flag leaves it enabled.
        CommonReadOnlyTextField(
            value = state.value.profile?.location?.name ?: "",
            onClick = LocationFieldClickAction(
                viewModel,
                2,
                state
            ),
            label = stringResource(locationLabelRes(profileType)),
            enabled = state.value.profile?.isLocationLocked != true,
            placeholder = stringResource(locationTitleRes(profileType))
        )

        // Label and placeholder use the saved profile's type, while the error text uses the
        // state's profileType, so they can differ.
        CommonReadOnlyTextField(
            value = state.value.profile?.firstSelection?.name ?: "",
            onClick = viewModel::showFirstDialog,
            label = stringResource(firstSelectionLabelRes(profileType)),
            isClickable = viewModel.isFirstSelectionEnabled(),
            isError = !state.value.isFirstSelectionValid,
            placeholder = stringResource(firstSelectionTitleRes(profileType)),
            errorMessage = stringResource(
                2131820754,
                stringResource(firstSelectionLabelRes(state.value.profileType))
            )
        )

        // Clickability comes from the view model, not the state, so it is re-read on every
        // recomposition.
        CommonReadOnlyTextField(
            value = state.value.profile?.secondSelection?.name ?: "",
            onClick = viewModel::showSecondDialog,
            label = stringResource(secondSelectionLabelRes(profileType)),
            isClickable = viewModel.isSecondSelectionEnabled(),
            isError = !state.value.isSecondSelectionValid,
            placeholder = stringResource(secondSelectionTitleRes(profileType)),
            errorMessage = stringResource(
                2131820754,
                stringResource(secondSelectionLabelRes(state.value.profileType))
            )
        )

        // The hint text and ID field appear and disappear together.
        if (state.value.isIdNumberVisible) {
            Text(
                text = stringResource(2131820776),
                modifier = Modifier.fillMaxWidth(),
                color = HintTextColor,
                textAlign = TextAlign.Left,
                style = ThemeDefaults.defaults.labelSmall
            )

            Spacer(Modifier.height(4.dp))

            // Decimal keyboard. The typed text still goes through IdNumberChangeAction unfiltered
            // here.
            InputField(
                value = state.value.profile?.idNumber ?: "",
                onValueChange = IdNumberChangeAction(
                    1,
                    viewModel
                ),
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.value.isSaving,
                isError = !state.value.isIdNumberValid,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                label = stringResource(2131820777)
            )
        }
    }
}
