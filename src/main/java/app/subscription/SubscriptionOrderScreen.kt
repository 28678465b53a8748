/*
 * Draws the subscription order screen from the view model's state flow: a top bar titled with
 * message, an order list, a delete confirmation dialog and a repeated-order sheet. A one-time
 * effect starts loading with the given messages. Error and success flags become popup messages. An
 * error then clears the API state, while success leaves the screen.
 */
package app.subscription

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import app.R
import app.ui2.ConfirmDialog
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

    // Because the effect is keyed on Unit, it runs once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) { SubscriptionIndividualOrderEffect(viewModel, messages) }

    Scaffold(
        topBar = { SubscriptionTopBarContent(title = message, navController = navController) },
        content = { paddingValues ->
            SubscriptionListContent(rememberUpdatedState(vmState), viewModel, navController, messageCount, message)(paddingValues)
        }
    )

    if (vmState.isError) {
        // While isError stays true, the message shows once. Once the error is cleared, this block
        // leaves composition, so a later error launches the effect again.
        LaunchedEffect(errorState) {
            errorState.showMessage(vmState.apiMessage ?: "")
            viewModel.clearApiState()
        }
    }

    if (vmState.isSuccess) {
        LaunchedEffect(successState) {
            successState.showMessage(vmState.apiMessage ?: "")
            // After the success popup, the screen pops back to the previous destination.
            navController.popBackStack()
        }
    }

    ConfirmDialog(
        show = vmState.showSingledOrderDialog,
        onDismiss = { viewModel.setLimit(null) },
        onConfirm = { viewModel.deleteSingleOrder() },
        titleText = "",
        bodyText = stringResource(R.string.order_remove),
        cancelText = stringResource(R.string.button_no),
        confirmText = stringResource(R.string.button_yes)
    )

    // Cancel only clears the page index and closes the sheet.
    ReportSheet(openDialog = vmState.showRepeatedOrderModal,
        onCancel = {
            viewModel.setPageIndex(null)
        },
        onAccept = { viewModel.unsubscribeOrder() },
        onDismissRequest = { viewModel.setPageIndex(null) })

}
