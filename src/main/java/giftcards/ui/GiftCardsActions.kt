package giftcards.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.R
import app.cart.SendGiftCardNavigation
import app.ui2.ConfirmButton
import e8.ComposeModifiers

/** The wallet's two actions: activate a card by its code (the code sheet) and buy one to send. */
@Composable
fun GiftCardsActions(viewModel: GiftCardsViewModel, navController: NavController) {
    Spacer(ComposeModifiers.sectionSpacing)
    ConfirmButton(stringResource(R.string.giftcards_activate), confirm = viewModel::onModalView)
    Spacer(ComposeModifiers.sectionSpacing)
    ConfirmButton(stringResource(R.string.giftcards_send), confirm = SendGiftCardNavigation(navController, 0))
}
