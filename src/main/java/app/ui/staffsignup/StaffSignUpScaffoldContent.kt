/*
 * Compose UI for the staff sign-up form. StaffSignUpScaffoldContent hands the form and a confirm
 * bar to NumericFieldLayout. The form and the bar both read the same State of
 * StaffMemberSignUpUiState, and each user action goes back into the view model, so the screen
 * redraws from whatever state the view model publishes. The form shows a logo, a heading and a row
 * of radio options. It may show an e-mail field. It ends with three selector fields whose labels
 * and hints follow the selected option. These fields unlock in order: organisation, then first
 * selection, then second selection.
 */
package app.ui.staffsignup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.signup.firstHintRes
import app.signup.firstLabelRes
import app.signup.secondHintRes
import app.signup.secondLabelRes
import app.signup.titleHintRes
import app.signup.titleRes
import app.ui2.ConfirmDialog
import app.ui2.InputField
import app.ui2.NumericFieldLayout
import app.ui.components.SelectorField
import app.ui.modifiers.LogoModifier
import app.ui.modifiers.OptionsRowModifier
import app.ui.theme.AccentColor
import compose.theme.ThemeDefaults
import app.ui.theme.PrimaryTextColor

@Composable
fun StaffSignUpScaffoldContent(
    padding: PaddingValues,
    viewModel: StaffMemberSignUpViewModel,
    uiState: State<StaffMemberSignUpUiState>,
) {
    NumericFieldLayout(
        padding = padding,
        content = { StaffSignUpContent(viewModel, uiState) },
        bottomBar = { StaffSignUpBottomBar(viewModel, uiState) },
    )
}

@Composable
fun StaffSignUpContent(viewModel: StaffMemberSignUpViewModel, uiState: State<StaffMemberSignUpUiState>) {
    Image(
        painter = painterResource(2131165410),
        contentDescription = null,
        modifier = LogoModifier.padding(top = 16.dp),
    )
    Spacer(Modifier.height(28.dp))
    Text(
        text = stringResource(2131821099),
        modifier = Modifier.fillMaxWidth(),
        color = PrimaryTextColor,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Left,
        style = ThemeDefaults.defaults.bodyLarge,
    )
    Spacer(Modifier.height(14.dp))
    Row(modifier = OptionsRowModifier) {
        // One row per option, all with equal weight. The whole row is selectable, so tapping the
        // label also calls selectOption.
        for (option in uiState.value.options) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .selectable(
                        selected = uiState.value.selectedOption == option,
                        onClick = { viewModel.selectOption(option) },
                    ),
            ) {
                // onClick is null because the enclosing selectable row handles the tap; the button
                // only shows whether this option is the selected one.
                RadioButton(selected = uiState.value.selectedOption == option, onClick = null)
                Text(
                    text = stringResource(titleRes(option)),
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    color = PrimaryTextColor,
                    fontWeight = FontWeight.SemiBold,
                    style = ThemeDefaults.defaults.bodyLarge,
                )
            }
        }
    }
    // The e-mail field is shown only while isEmailHidden() returns false.
    if (!uiState.value.isEmailHidden()) {
        // A null e-mail is shown as an empty field.
        val email = uiState.value.newStaffEmail ?: ""
        // Variant 0 of StringFieldUpdater strips spaces, stores the text as newStaffEmail and then
        // refreshes the submit flag. The organisation's domain is shown as trailing content.
        InputField(
            email,
            StringFieldUpdater(0, viewModel),
            labelRes = 2131821494,
            trailingContent = { StaffSignUpEmailDomain(uiState) },
            singleLine = true,
            emailKeyboard = true,
        )
    }

    // The field stays empty until an organisation is chosen. Tapping it calls showModal.
    val organizationName = uiState.value.organization?.name ?: ""
    val titleHint = stringResource(titleHintRes(uiState.value.selectedOption))
    SelectorField(
        organizationName,
        viewModel::showModal,
        stringResource(titleRes(uiState.value.selectedOption)),
        hint = titleHint,
    )

    val firstName = uiState.value.firstSelection?.name ?: ""
    val firstHint = stringResource(firstHintRes(uiState.value.selectedOption))
    // This selector is enabled only once organization is non-null.
    SelectorField(
        firstName,
        viewModel::showFirstDialog,
        stringResource(firstLabelRes(uiState.value.selectedOption)),
        enabled = uiState.value.organization != null,
        hint = firstHint,
    )

    val secondName = uiState.value.secondSelection?.name ?: ""
    val secondHint = stringResource(secondHintRes(uiState.value.selectedOption))
    val secondLabel = stringResource(secondLabelRes(uiState.value.selectedOption))
    // The second selector needs a first selection and at least one option to pick from.
    val secondEnabled = if (uiState.value.firstSelection != null) {
        // A null secondOptions or a null items list counts as empty, so either one keeps the
        // second selector disabled.
        !uiState.value.secondOptions?.items.isNullOrEmpty()
    } else {
        false
    }
    SelectorField(
        secondName,
        viewModel::showSecondDialog,
        secondLabel,
        enabled = secondEnabled,
        hint = secondHint,
    )
}

@Composable
fun StaffSignUpBottomBar(viewModel: StaffMemberSignUpViewModel, uiState: State<StaffMemberSignUpUiState>) {
    // Submit availability comes ready-made from the state; the e-mail updater keeps it current
    // through updateSubmitEnabled. isLoading is passed to the confirm control as it is.
    val submitEnabled = uiState.value.isSubmitEnabled
    ConfirmDialog(uiState.value.isLoading, viewModel::onConfirm, 2131820689, enabled = submitEnabled)
}

// Shows the organisation's e-mail domain next to the address field.
@Composable
fun StaffSignUpEmailDomain(uiState: State<StaffMemberSignUpUiState>) {
    // Only the top-end and bottom-end corners are rounded (10 dp), so the box reads as a suffix on
    // the end side of the field. It is 56 dp tall with a half-transparent accent background.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(0.dp, 10.dp, 10.dp, 0.dp))
            .background(AccentColor.copy(alpha = 0.5f), RectangleShape)
            .height(56.dp)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val domain = uiState.value.organization?.details?.emailDomain
        // With no organisation, no details or no domain, the text is empty. Otherwise the domain
        // gets a leading @, so "example.org" shows as "@example.org".
        Text(if (domain == null) "" else "@$domain")
    }
}
