package app.orders.review

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.calendar.ui.PopupState
import app.cart.inCart.DeleteConfirmCallback
import app.main.OrderNavigator
import app.ui2.ConfirmDialog
import app.ui2.LabeledCheckbox
import app.ui2.ReadOnlyTextFieldDecoration
import e8.CheckedState

/**
 * Review of the orders the order screen handed to [navigator]: the list (or the one changed
 * order), the Repeat choice where the orders offer it (showRepeated), and the submit button
 * with the total. After a successful submit the success message shows, the handed-over orders
 * are dropped and the calendar is shown again.
 */
@Composable
fun ReviewOrdersScreen(
    navController: NavController,
    navigator: OrderNavigator,
    errorState: PopupState,
    successState: PopupState,
    refreshState: CheckedState,
    viewModel: ReviewOrdersViewModel = hiltViewModel(),
) {
    val state = viewModel.state.collectAsState()
    val navState = navigator.state.collectAsState()

    LaunchedEffect(Unit) { ReviewOrdersInitJob(state, navigator, viewModel).invoke() }

    if (state.value.isError) {
        LaunchedEffect(state.value.apiResponse) { errorState.showMessage(state.value.apiResponse ?: "") }
    }

    if (state.value.isSuccess) {
        LaunchedEffect(Unit) {
            successState.showMessage(state.value.apiResponse ?: "")
            refreshState.setChecked(true)
            navigator.closeOrders()
            navController.popBackStack("CALENDAR_SCREEN", false)
        }
    }

    BackHandler(enabled = state.value.isLoading) { }

    ReadOnlyTextFieldDecoration(
        topBar = { ReviewOrdersHeaderContent(state, navigator, viewModel).invoke() },
        bottomBar = {
            Column {
                if (state.value.tempOrders.value.any { it.showRepeated == true }) {
                    // Each tap toggles Repeat and asks for the school-programme alert (DeleteConfirmCallback's branch 2).
                    val repeat = DeleteConfirmCallback(viewModel, navigator, state, 2)
                    LabeledCheckbox(state.value.repeatedSubscribed == OrderType.Repeat, Modifier.padding(horizontal = 8.dp), { repeat() }, repeat, stringResource(R.string.review_repeat_weekly))
                }
                ConfirmDialog(
                    state.value.isLoading,
                    ReviewOrdersSubmitAction(viewModel, navController, refreshState, state),
                    2131821057,
                    arrayOf(state.value.formattedTotal),
                )
            }
        },
        withSpacer = state.value.isLoading,
    ) { padding ->
        Box(Modifier.padding(padding)) {
            ReviewOrdersContent(viewModel, navState, state).invoke()
        }
    }
}
