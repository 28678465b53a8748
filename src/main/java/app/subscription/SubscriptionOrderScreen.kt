package app.subscription

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.calendar.ui.PopupState

@Composable
fun SubscriptionOrderScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    message: String,
    messageCount: Int,
    messages: List<String>,
    viewModel: SubscriptionIndividualOrderViewModel = hiltViewModel()
) {
    val vmState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so the fetch runs once each time the screen enters composition. Later changes
    // to messages do not fetch again.
    LaunchedEffect(Unit) { viewModel.getAllCurrentPendingOrders(messages) }

    Scaffold(
        topBar = { SubscriptionTopBar(title = message, navController = navController) },
        content = { paddingValues ->
            SubscriptionOrderList(paddingValues, vmState, viewModel, navController, messageCount, message)
        }
    )

    if (vmState.isError) {
        // This block leaves the composition once isError turns false. The next error then starts
        // the effect again and shows the message.
        LaunchedEffect(errorState) {
            errorState.show(vmState.apiMessage)
            viewModel.clearApiState()
        }
    }

    if (vmState.isSuccess) {
        LaunchedEffect(successState) {
            successState.show(vmState.apiMessage)
            // Pops only after show returns, so the success message is raised before leaving the
            // screen.
            navController.popBackStack()
        }
    }

    ConfirmDialog(
        openDialog = vmState.showSingledOrderDialog,
        onCancel = { viewModel.updateSingleOrderDialog(null) },
        onAccept = { viewModel.deleteSingleOrder() },
        title = "",
        body = stringResource(R.string.order_remove),
        cancelButtonText = stringResource(R.string.button_yes),
        acceptButtonText = stringResource(R.string.button_no)
    )

    // Cancel reloads the data and clears the page index, which is the same work as DispatchLambda
    // kind 0.
    ReportSheet(openDialog = vmState.showRepeatedOrderModal,
        onCancel = {
            viewModel.loadData()
            viewModel.setPageIndex(null)
        },
        onAccept = { viewModel.unsubscribeOrder() },
        onDismissRequest = { viewModel.updateRepeatedOrderModal(null) })

}
