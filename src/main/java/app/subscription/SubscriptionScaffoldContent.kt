/*
 * Padded content for the subscription screen: it passes showModal from the coupon state to
 * SubscriptionsScreen, with SubscriptionScreenContent as the body and SubscriptionSnackbar as the
 * bottom bar, both built from the same state and navigation controller.
 */
package app.subscription

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.ui.common.SubscriptionsScreen

data class SubscriptionScaffoldContent(
    private val couponState:  State<SubscriptionUiState>,
    private val viewModel:          SubscriptionScreenViewModel2, 
    private val router:   NavController
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        SubscriptionsScreen(
            showSubscription   = false,
            showModal          = couponState.value.showModal,
            content            = SubscriptionScreenContent(padding, viewModel, couponState, router),
            bottomBar          = SubscriptionSnackbar(couponState, router)
        )
    }
}
