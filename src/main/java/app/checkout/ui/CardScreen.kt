/*
 * Renders an edit-profile form backed by EditProfileViewModel: it collects the view model's state,
 * lays out a scrolling form, and overlays a selection dialog, an inactive-school notice, a
 * location search modal and an agreement dialog. Each overlay is shown or hidden by flags in that
 * state, and its callbacks report back through view model calls, so the screen recomposes whenever
 * those flags change.
 */
package app.checkout.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.calendar.ui.PopupState
import app.orderstatus.actionRes
import app.orderstatus.buttonRes
import app.orderstatus.errorRes
import app.orderstatus.iconRes
import app.orderstatus.messageRes
import app.orderstatus.subtitleRes
import app.orderstatus.titleRes
import app.ui.appbar.CenteredTopAppBar
import app.ui2.ConfirmDialog
import app.ui.dialog.SelectionDialog
import account.ui.LocationModal

/**
 * The view model defaults to a Hilt instance scoped to the current navigation entry; both popup
 * states are passed unchanged to ProfileBodyContent.
 */
@Composable
fun CardScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    viewModel: EditProfileViewModel = hiltViewModel()
) {
    // Children receive the State wrapper rather than its value, so they read the latest value;
    // collection pauses while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Always enabled, so system back is consumed here and just navigates up.
    BackHandler(true) {
        navController.navigateUp()
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            CenteredTopAppBar(2131820579, ActionRunner(navController, 0, state))
        }
    ) { padding ->
        Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            // The Scaffold's inner padding goes to ProfileFormContent; the Column itself adds only
            // horizontal padding.
            ProfileFormContent(padding, viewModel, state)
            ProfileBodyContent(viewModel, errorState, successState, state, navController)
        }

        // Example: with showFirstDialog true the title uses buttonRes for the organisation type;
        // with only showSecondDialog set it uses actionRes, matching the teachers list.
        val selectionTitle = if (state.value.showFirstDialog) {
            stringResource(buttonRes(state.value.selectedOrganisationType))
        } else {
            stringResource(actionRes(state.value.selectedOrganisationType))
        }

        // The selection dialog lists grades while the grades dialog is open, teachers otherwise
        val gradesOrTeachers =
            if (state.value.showFirstDialog) state.value.gradeAndTeacherList?.grades ?: emptyList() else state.value.gradeAndTeacherList?.teachers
                ?: emptyList()

        // Visible when either dialog flag is set; a null gradeAndTeacherList yields an empty list,
        // and picks and closes go to the view model.
        SelectionDialog(
            selectionTitle,
            state.value.showFirstDialog || state.value.showSecondDialog,
            gradesOrTeachers,
            { viewModel.onItemSelected(it) },
            { viewModel.onDialogClose() }
        )
        // Dismiss and confirm both call onDialogClose, so this untitled notice has a single
        // outcome.
        ConfirmDialog(
            show = state.value.isSchoolInActive,
            onDismiss = { viewModel.onDialogClose() },
            onConfirm = { viewModel.onDialogClose() },
            titleText = "",
            bodyText = stringResource(titleRes(state.value.selectedOrganisationType)),
            confirmText = stringResource(2131820672)
        )

        // The loading indicator is fixed off, a null locationList shows as empty, and each click
        // builds a ProfileItemSelectedHandler from the view model and state.
        LocationModal(
            error = stringResource(errorRes(state.value.selectedOrganisationType)),
            modalSubtitle = stringResource(subtitleRes(state.value.selectedOrganisationType)),
            searchIcon = stringResource(iconRes(state.value.selectedOrganisationType)),
            searchText = state.value.locationModal,
            isLoadingModalVisible = false,
            onSearch = { viewModel.showModal() }, onSearchTextChange = {
                viewModel.updatedModalText(
                    it
                )
            },
            loadLocationModalList = state.value.locationList ?: emptyList(),
            onLocationItemClick = { ProfileItemSelectedHandler(viewModel, state)(it) },
            isMenuVisible = state.value.showLocationModal
        )

        // The body is formatted with the selected organisation's text, or an empty string if none,
        // plus the type's message; dismiss calls showAgreementDialog, confirm calls onConfirm.
        ConfirmDialog(
            show = state.value.showAgreementDialog,
            onDismiss = { viewModel.showAgreementDialog() },
            onConfirm = { viewModel.onConfirm() },
            titleText = stringResource(R.string.visit_terms_and_conditions),
            bodyText = stringResource(
                2131820977,
                state.value.selectedOrganisation?.text ?: "",
                stringResource(messageRes(state.value.selectedOrganisationType))
            ),
            confirmText = stringResource(2131820781),
            cancelText = stringResource(2131820628)
        )
    }
}
