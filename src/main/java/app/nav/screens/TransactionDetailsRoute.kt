/*
 * Composable destination that reads two integer arguments from its back stack entry and shows the
 * transaction screen with them and no view model.
 */
package app.nav.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.cart.transactions.ErrorStateScreen

class TransactionDetailsRoute(
    private val navController: NavController,
    private val content: PopupState
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Bundle.getInt already gives 0 for a missing key; the elvis covers a null arguments
        // bundle.
        val type = backStackEntry.arguments?.getInt("TRANSACTIONS_DETAILS_TYPE") ?: 0
        val id = backStackEntry.arguments?.getInt("TRANSACTIONS_DETAILS_ID") ?: 0
        // The type argument is handed over as storeId.
        ErrorStateScreen(
            navController = navController,
            errorState = content,
            transactionId = id,
            storeId = type,
            viewModel = null
        )
    }
}
