package app.cart.transactions

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar

/** The transaction details' top bar: its title and a back button. */
@Composable
fun ScreenBarsContent(navController: NavController) {
    CenteredTopAppBar(titleRes = R.string.transaction_details, onBack = { navController.popBackStack() })
}
