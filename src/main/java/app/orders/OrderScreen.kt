/*
 * Compose screen for editing orders that collects the view model's uiState and the navigator's
 * state and turns state flags into side effects: starting once, showing errors, updating the menu
 * and leaving when there are no orders. It renders the scaffold plus four overlays (a save prompt,
 * a payment alert, a student picker and an order sheet), each shown by a uiState flag and routed
 * back to the view model. submitOrder hands the edited lists to the navigator and then finishes
 * it.
 */
package app.orders

import account.ui.OrderSheet
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import e8.Holder
import app.dialog.OrderDialog
import app.main.OrderNavigator
import app.ui2.ConfirmDialog
import app.ui2.ReadOnlyTextFieldDecoration
import java.time.LocalDateTime

@Composable
fun OrderScreen(
    navController: NavController,
    navigator: OrderNavigator,
    errorState: app.calendar.ui.PopupState,
    title: String?,
    id: Int?,
    date: LocalDateTime?,
    orderId: Int?,
    viewModel: OrderViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val navState = navigator.state.collectAsState()

    // Passes the current unsaved-changes flag, so the view model can decide whether to leave or
    // ask to save first.
    BackHandler {
        viewModel.onBackPress(
            uiState.value.hasUnsavedChanges,
            uiState.value.selectedStudentName ?: "",
            navController
        )
    }

    // Keyed on Unit, so it runs once when the screen enters composition; navState is read at that
    // moment and later navigator changes do not rerun it.
    LaunchedEffect(Unit) {
        viewModel.initialize(id, date, title, orderId, navState.value)
    }

    // The effect exists only while isError is true, so it runs again each time isError turns false
    // and then true, or when errorState changes.
    if (uiState.value.isError) {
        LaunchedEffect(errorState) {
            viewModel.updateVisibleAlertText(errorState)
        }
    }

    if (uiState.value.orders.isNotEmpty()) {
        // Inside the if, this starts the first time orders become non-empty and is cancelled if
        // they empty again.
        LaunchedEffect(Unit) {
            viewModel.updateSchoolProgramMenu(navigator)
        }
    }

    if (uiState.value.areOrdersEmpty) {
        LaunchedEffect(Unit) {
            navController.popBackStack()
        }
    }

    ReadOnlyTextFieldDecoration(
        topBar = { OrderScreenContent2(stateHolder = uiState, viewModel = viewModel, navController = navController) },
        content = { padding ->
            OrderScaffoldContent(
                padding, viewModel, navigator,
                uiState
            )
        },
        withSpacer = uiState.value.isLoading,
    )

    // Remembered so the same holder survives recomposition and is shared by the back action and
    // the student click handler.
    val saveChanges = remember { mutableIntStateOf(0) }
    // Asks whether to keep the edited orders before leaving the screen
    ConfirmDialog(
        show = uiState.value.showSaveDialog,
        onConfirm = { viewModel.toggleEditMode(); OrderBackAction(viewModel, navController, uiState, navigator, saveChanges)() },
        onDismiss = viewModel::toggleEditMode,
        onCancel = {
            viewModel.toggleEditMode()
            submitOrder(
                navigator,
                uiState
            )
        },
        titleText = stringResource(id = R.string.unsaved_changes),
        cancelText = stringResource(id = R.string.save_changes),
        confirmText = stringResource(id = R.string.exit_without_saving),
    )

    // The title is the apiResponse text that AlertBeforePaymentDateFetch stores, and both buttons
    // call toggleDialog.
    ConfirmDialog(
        show = uiState.value.showPaymentAlert,
        onConfirm = viewModel::toggleDialog,
        onDismiss = viewModel::toggleDialog,
        confirmText = stringResource(R.string.ok),
        titleText = uiState.value.apiResponse ?: "",
    )

    // With no student chosen, selectedId falls back to 0.
    OrderDialog(
        showDialog = uiState.value.showDialog,
        title = stringResource(R.string.add_student),
        selectedId = uiState.value.selectedStudent?.value ?: 0,
        idsToTexts = uiState.value.studentNames,
        onDismiss = viewModel::updateDialogShow,
        onConfirmation = { studentId -> OrderItemClickHandler(viewModel, navigator, uiState, saveChanges)(studentId) },
    )

    OrderSheet(
        orderItem = Holder(uiState.value.selectedOrderItem),
        orderedItem = Holder(uiState.value.visibleOrder?.orderItems?.find {
            uiState.value.selectedOrderItem?.itemName == it.itemName
        }),
        onDismiss = viewModel::updateDialogShow,
        onSelect = viewModel::addSelectedItem,
        isLoading = uiState.value.showModal,
    )
}

// Hands the edited orders to the navigator and closes the screen
fun submitOrder(
    navigator: OrderNavigator,
    uiState: State<OrderUiState>
) {
    navigator.submitOrders(
        orders = uiState.value.orders,
        tempOrders = uiState.value.tempOrders,
        user = uiState.value.selectedStudent,
        startDate = uiState.value.startDate,
    )
    // Runs straight after submitOrders, whatever the lists contain.
    navigator.finish()
}
