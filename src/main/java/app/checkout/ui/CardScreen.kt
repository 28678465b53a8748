package app.checkout.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.calendar.ui.PopupState
import app.orderstatus.OrderLabelKt
import app.ui.common.ConfirmDialog
import app.ui.common.ScreenLayout
import app.ui.dialog.SelectionDialog
import account.ui.LocationModal
import j2.k_2

/**
 * The view model owns dialog visibility. Every action here calls back into it.
 */
@Composable
fun CardScreen(
    navController: k_2,
    errorState: PopupState,
    successState: PopupState,
    viewModel: CardViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, so state updates pause while the screen is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Enabled unconditionally, so system back on this screen calls navigateUp.
    BackHandler(true) {
        navController.navigateUp()
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            CardTopBar(navController, state.value)
        }
    ) { padding ->
        ScreenLayout(
            header = {
                CardHeader(padding, viewModel, state.value)
            }
        ) {
            DropdownSelectorState(
                orderStatus = state.value.orderType,
                errorState = errorState,
                successState = successState,
                navController = navController
            )
        }

        // The title uses the same flag as the list below. When the grades dialog is closed, the
        // teachers title is picked, even if no dialog is open.
        val selectionTitle = if (state.value.gradesDialogVisible) {
            stringResource(OrderLabelKt.gradesDialogTitleRes(state.value.orderType))
        } else {
            stringResource(OrderLabelKt.teachersDialogTitleRes(state.value.orderType))
        }

        // The selection dialog lists grades while the grades dialog is open, teachers otherwise
        val gradesOrTeachers =
            if (state.value.gradesDialogVisible) state.value.gradesAndTeachers?.grades ?: emptyList() else state.value.gradesAndTeachers?.teachers
                ?: emptyList()

        // Visible while either the grades or the teachers flag is set.
        SelectionDialog(
            selectionTitle,
            state.value.gradesDialogVisible || state.value.teachersDialogVisible,
            gradesOrTeachers,
            { viewModel.onItemSelected(it) },
            { viewModel.onDialogClose() }
        )
        // Dismiss and confirm both just close the dialog. The title is empty.
        ConfirmDialog(
            visible = state.value.infoDialogVisible,
            onDismiss = { viewModel.onDialogClose() },
            onConfirm = { viewModel.onDialogClose() },
            title = "",
            message = stringResource(OrderLabelKt.infoMessageRes(state.value.orderType)),
            confirmText = stringResource(2131820672)
        )

        // isLocationConfirmed is always false here, and null locations become an empty list.
        LocationModal(
            btnText = stringResource(OrderLabelKt.modalButtonTextRes(state.value.orderType)),
            shortTxt = stringResource(OrderLabelKt.modalShortTextRes(state.value.orderType)),
            longTxt = stringResource(OrderLabelKt.modalLongTextRes(state.value.orderType)),
            locationValue = state.value.modalText,
            isLocationConfirmed = false,
            onClick = { viewModel.showModal() }, onLocationChange = {
                viewModel.updatedModalText(
                    it
                )
            },
            locations = state.value.locations ?: emptyList(),
            onLocationConfirmed = { viewModel.onLocationConfirmed(it) },
            error = state.value.modalError
        )

        // Dismissing calls showAgreementDialog, not onDialogClose. The place name falls back to
        // empty when no location is selected.
        ConfirmDialog(
            visible = state.value.agreementDialogVisible,
            onDismiss = { viewModel.showAgreementDialog() },
            onConfirm = { viewModel.onConfirm() },
            title = stringResource(R.string.visit_terms_and_conditions),
            message = stringResource(
                2131820977,
                state.value.selectedLocation?.place?.name ?: "",
                stringResource(OrderLabelKt.agreementSubjectRes(state.value.orderType))
            ),
            confirmText = stringResource(2131820781),
            dismissText = stringResource(2131820628)
        )
    }
}
