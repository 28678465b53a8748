/*
 * Shows the paid orders tab from PaidOrdersViewModel state and reloads it when CartViewModel state
 * signals a refresh or a new period. While loading, a Divider is drawn above the content. When
 * loading ends with nothing, an empty label may appear; otherwise an order count title and the
 * order list are shown. A failed load sends apiMessage to errorState.
 */
package app.cart.paid

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.ui2.Divider
import app.ui2.ResourceLabel
import app.R
import cart.CartViewModel
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette

@Composable
fun PaidOrdersScreen(
    navController: NavController,
    errorState: PopupState,
    cartViewModel: CartViewModel = hiltViewModel(),
    viewModel: PaidOrdersViewModel = hiltViewModel()
) {
    val uiState by viewModel.stateFlow.collectAsState()
    val cartStateHolder = cartViewModel.uiState.collectAsState()
    // The State holder is passed to the effect so it reads current cart values, while cartState
    // supplies the effect keys.
    val cartState by cartStateHolder

    // Starts true, which hides the empty label until something sets it false;
    // PaidOrdersScreenEffect receives it.
    val orderPlayer = remember { mutableStateOf(true) }

    // Loads on first composition and again each time shouldRefreshTab or the selected paid period
    // changes.
    LaunchedEffect(cartState.shouldRefreshTab, cartState.selectedPaidOrdersPeriod) {
        PaidOrdersScreenEffect(viewModel, cartStateHolder, orderPlayer)
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    Column {
        if (uiState.isLoading) {
            Divider()
        }
        // An empty list while loading takes the else branch, so the title shows a count of 0 above
        // an empty list.
        if (uiState.paidOrdersList.value.isEmpty() && !uiState.isLoading) {
            if (!orderPlayer.value) {
                ResourceLabel(resId = R.string.empty_paid_orders)
            }
        } else {
            // Title with the order count
            Text(
                text = stringResource(R.string.clients_count, uiState.orderCount),
                color = ColorPalette.SlateGray,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                style = ThemeDefaults.defaults.titleSmall
            )

            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(uiState.paidOrdersList.value) { order ->
                    PaidOrderItem(order = order, navController = navController)
                }
            }
        }
    }

    if (uiState.isError) {
        // Keyed on errorState, so the message is sent once while isError stays true; a null
        // apiMessage becomes "".
        LaunchedEffect(errorState) {
            errorState.showMessage(viewModel.stateFlow.value.apiMessage ?: "")
        }
    }
}
