package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar
import app.ui2.ItemGrid
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import e8.Holder

/** The empty state's place on the subscription screen. */
val emptyStateModifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)

/** Back pops this screen and has the bottom bar's view model reload. */
@Composable
fun SubscriptionsTopBar(navController: NavController, model: BottomNavigationViewModel) {
    CenteredTopAppBar(R.string.subscription_setting, onBack = {
        navController.popBackStack()
        model.setLoading(true)
    })
}

/**
 * The auto-renew card (its cancel button opens the renew dialog), then, while subscribed, the
 * period pill, the coupon field and the gift cards (choosing one applies it), then the upcoming
 * payments; a payment row opens its details.
 * Not subscribed, the empty state's button opens the agreement.
 */
@Composable
fun SubscriptionsContent(state: SubscriptionUiState, viewModel: SubscriptionScreenViewModel2, navController: NavController) {
    Column(Modifier.verticalScroll(rememberScrollState()).padding(12.dp)) {
        ActionRow(Modifier.fillMaxWidth(), !state.isLoading, state.isSubscribed, state.isSubscribed, viewModel::confirmSubscribe)
        if (state.isSubscribed) {
            SectionHeader(Modifier.fillMaxWidth(), viewModel::showModal, state.selectedSubscriptionsPeriod?.text ?: "", viewModel::showModal)
            LabeledValue(state.couponText, Modifier.fillMaxWidth().padding(vertical = 12.dp), state.isLoading, viewModel::applyCoupon,
                state.selectedCoupon, viewModel::setCouponCode, viewModel::removeCoupon)
            state.giftCards?.let { cards ->
                ItemGrid(R.string.choose_gift_cards, Holder(cards.giftCards), cards.code, viewModel::applyGiftCard, true)
                Text(cards.message, Modifier.padding(start = 4.dp), color = ColorPalette.GrayBlue, fontStyle = FontStyle.Italic,
                    style = ThemeDefaults.defaults.bodySmall)
            }
        }
        UpcomingSubscriptions(
            state.isSubscribed,
            Holder(state.upcomingSubscriptions.value.filterNotNull()),
            onItemClick = { item, i -> SelectSubscriptionItemAction(item, OrderDetailsNavLambda(navController), i)() },
            onRetry = { navController.navigate("SUBSCRIPTION_SCREEN/" + false) },
        )
    }
}
