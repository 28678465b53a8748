/*
 * Builds the body of the edit-profile scaffold and hosts the screen's dialogs. The loading
 * indicator and the form are separate checks, so the indicator appears alongside the form rather
 * than replacing it. The scrolling form and its lower section appear only once an edited profile
 * exists. The selection dialog, inactive notice, location modal and agreement dialog are composed
 * on every pass and shown or hidden by state flags. Their texts are picked by the selected
 * organisation type through the aliased resource functions.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import account.ui.LocationModal
import app.ui.dialog.SelectionDialog
import app.ui.widgets.LoadingIndicator
import app.ui2.ConfirmDialog
import app.calendar.ui.PopupState
import app.orderstatus.actionRes as secondSelectionTitleRes
import app.orderstatus.buttonRes as firstSelectionTitleRes
import app.orderstatus.errorRes as modalTitleRes
import app.orderstatus.iconRes as locationTitleRes
import app.orderstatus.messageRes as locationLabelRes
import app.orderstatus.subtitleRes as modalSubtitleRes
import app.orderstatus.titleRes as infoDialogMessageRes

internal class EditProfileScaffoldContent(
    private val viewModel: EditProfileViewModel2,
    private val state: State<EditProfileUiState>,
    private val onError: PopupState,
    private val onDismiss: PopupState,
    private val navController: NavController,
) {

    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {

        if (state.value.isLoading) {
            LoadingIndicator()
        }

        val hasProfile = state.value.editedProfile != null

        if (hasProfile) Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                EditProfileFormContent(
                    viewModel = viewModel,
                    state = state
                )()
                // This class's onDismiss is passed in as the success popup, so success messages
                // appear there.
                EditProfileBodyContent(
                    viewModel = viewModel,
                    state = state,
                    onError = onError,
                    onSuccess = onDismiss,
                    navController = navController
                )()
        }

        // One selection dialog serves both lists. If showFirstDialog is set, it uses the first
        // title and items; otherwise it uses the second. When neither flag is set, the dialog is
        // hidden but still receives the second set.
        val title = if (state.value.showFirstDialog)
            stringResource(firstSelectionTitleRes(state.value.selectedOrganisationType))
        else
            stringResource(secondSelectionTitleRes(state.value.selectedOrganisationType))

        // Profile-specific options win over the general ones.
        val items = if (state.value.showFirstDialog)
            // Example: if the edited profile has no grades but the general list holds three, those
            // three are shown; with neither, the list is empty.
            state.value.editedProfile?.grades ?: state.value.gradeAndTeacherList?.grades ?: emptyList()
        else
            state.value.editedProfile?.teachers ?: state.value.gradeAndTeacherList?.teachers ?: emptyList()

        SelectionDialog(
            title = title,
            visible = state.value.showFirstDialog || state.value.showSecondDialog,
            items = items,
            onSelect = viewModel::onItemSelected,
            onDismiss = viewModel::onDialogClose
        )

        // Both buttons call onDialogClose, so confirming and dismissing the inactive notice act
        // the same.
        ConfirmDialog(
            show = state.value.isSchoolInActive,
            onDismiss = viewModel::onDialogClose,
            onConfirm = viewModel::onDialogClose,
            titleText = "",
            bodyText = stringResource(infoDialogMessageRes(state.value.selectedOrganisationType)),
            confirmText = stringResource(2131820672)
        )

        // The modal never shows its own loading state, and a missing result list is shown as
        // empty.
        LocationModal(
            error = stringResource(modalTitleRes(state.value.selectedOrganisationType)),
            modalSubtitle = stringResource(modalSubtitleRes(state.value.selectedOrganisationType)),
            searchIcon = stringResource(locationTitleRes(state.value.selectedOrganisationType)),
            searchText = state.value.locationModal,
            isLoadingModalVisible = false,
            onSearch = viewModel::showModal,
            onSearchTextChange = viewModel::updatedModalText,
            loadLocationModalList = state.value.locationList ?: emptyList(),
            onLocationItemClick = viewModel::onLocationItemClick,
            isMenuVisible = state.value.showLocationModal
        )

        // Dismissing calls showAgreementDialog, the same call that opened the dialog. The body
        // formats the edited organisation's text, empty if absent, with a type-specific label.
        ConfirmDialog(
            show = state.value.showAgreementDialog,
            onDismiss = viewModel::showAgreementDialog,
            onConfirm = viewModel::onConfirm,
            titleText = stringResource(2131820978),
            bodyText = stringResource(
                2131820977,
                state.value.editedProfile?.organisation?.text ?: "",
                stringResource(locationLabelRes(state.value.selectedOrganisationType))
            ),
            confirmText = stringResource(2131820781),
            cancelText = stringResource(2131820628)
        )

    }
}
