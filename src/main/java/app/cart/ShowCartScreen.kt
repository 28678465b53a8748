package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.R
import app.ui2.LabelRow

/** The cart's gift card tab: the way to buy and send a gift card. */
@Composable
fun showCartScreen(navController: NavController) {
    LabelRow(stringResource(R.string.cart_send_gift_card), { navController.navigate("SEND_GIFT_CARD_SCREEN") })
}
