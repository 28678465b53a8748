/*
 * Scaffold body for the paid orders screen: a LazyColumn inset by the scaffold's padding. Its
 * items come from PaidOrderLazyColumn, which receives the shared UI state, the view model, the
 * NavController and the fallback total.
 */
package app.cart.paid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

class PaidOrderScaffold(
    private val paidOrderDetailsUiState: MutableState<PaidOrderDetailsUiState>,
    private val paidOrderDetailsViewModel: PaidOrderDetailsViewModel,
    private val navController: NavController,
    private val shoppingCartOrder: Double,
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // Applying paddingValues keeps list items out of the space the scaffold reserves for its
        // bars. The content lambda builds the order rows and then the summary row, in that order.
        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            content = PaidOrderLazyColumn(
                paidOrderDetailsUiState = paidOrderDetailsUiState,
                paidOrderDetailsViewModel = paidOrderDetailsViewModel,
                navController = navController,
                shoppingCartOrder = shoppingCartOrder
            ),
        )
    }
}
