/*
 * Shows the transactions for the cart's selected period: a count header and a lazy list while data
 * exists or is loading, otherwise an empty-state label. Cart state decides when
 * TransactionsScreenEffect runs, and the transactions view model supplies the list, the loading
 * flag and the error flag. An error is handed to the popup state once and then cleared. When the
 * screen leaves the composition, the transactions state goes back to its defaults.
 */
package app.cart.transactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import cart.CartViewModel
import app.ui.widgets.LoadingIndicator
import app.R
import app.ui2.ResourceLabel
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette
import kotlinx.coroutines.flow.update

@Composable
fun TransactionsScreen(navController: NavController,
                       errorState: PopupState,
                       cartViewModel: CartViewModel,
                       transactionsViewModel: TransactionsViewModel) {
    val cartUiState by cartViewModel.uiState.collectAsState()
    // The State object itself is kept so TransactionsScreenLambda can read the latest value when
    // the list builds its items, while the delegated value below drives this composable.
    val transactionsState = transactionsViewModel.uiState.collectAsState()
    val transactionsUiState by transactionsState

    // Starts true, so the empty-state label stays hidden; this composable never changes it and
    // only hands it to TransactionsScreenEffect.
    val isFirst = remember { mutableStateOf(true) }
    // Keyed on the period, so each change cancels the running effect and starts a new one.
    LaunchedEffect(cartUiState.selectedTransactionsPeriod) {
        TransactionsScreenEffect(
            transactionsViewModel, cartUiState, isFirst
        )
    }

    // Reset the transactions state when the screen leaves the composition
    DisposableEffect(Unit) {
        onDispose {
            // A fresh default state means that coming back to the screen shows neither the
            // previous period's list nor an old error.
            transactionsViewModel.uiStateFlow.update { TransactionsUiState() }
        }
    }

    Column {
        if (transactionsUiState.isLoading) {
            LoadingIndicator()
        }
        // The list stays visible while loading, so older results remain under the indicator. The
        // header counts nested transactions, e.g. two entries holding 3 and 0 give 3.
        if (transactionsUiState.transactions.value.isNotEmpty() || transactionsUiState.isLoading) {
            Text(
                text = stringResource(R.string.transaction_count, transactionsUiState.itemCount),
                modifier = Modifier.padding(12.dp, 16.dp),
                color = ColorPalette.SlateGray,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                style = ThemeDefaults.defaults.titleMedium
            )
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = TransactionsScreenLambda(transactionsState, navController)
            )
        } else {
            if (!isFirst.value) {
                ResourceLabel(R.string.register_no_transactions)
            }
        }
    }
    if (transactionsUiState.isError) {
        // The effect exists only while isError is true. Clearing the flag removes it, so the next
        // error enters the composition again and shows its own message. A null message is shown as
        // an empty string.
        LaunchedEffect(errorState) {
            errorState.showMessage(transactionsUiState.apiMessage ?: "")
            transactionsViewModel.uiStateFlow.update {
                it.copy(isError = false, apiMessage = null)
            }
        }
    }
}
