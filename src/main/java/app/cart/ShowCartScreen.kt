package app.cart

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.R
import app.ui2.LabelRow

/** The cart's gift card tab: my gift cards (which sends one too), treating someone's lunch, the treats bought. */
@Composable
fun showCartScreen(navController: NavController) {
    Column {
        LabelRow(stringResource(R.string.cart_my_gift_cards), { navController.navigate("GIFT_CARDS_SCREEN") })
        LabelRow(stringResource(R.string.title_order_treat_lunch), { navController.navigate("TREAT_LUNCH_SCREEN") })
        LabelRow(stringResource(R.string.cart_treats), { navController.navigate("TREATS_SCREEN") })
    }
}
