/*
 * Draws the subscription body from a state holder that is read on each recomposition. While
 * loading, only a spinner shows. Once upcoming orders exist and loading has ended, the
 * pending-orders list, a gap and the price summary appear. Tapping a student opens that student's
 * order screen.
 */
package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import compose.theme.ColorPalette
import app.ui.widgets.LoadingIndicator
import app.domain.StudentData
import e8.Holder

/** Subscription screen body, laid out inside the scaffold's padding. */
@Composable
fun SubscriptionScreenContent2(paddingValues: PaddingValues, uiState: State<SubscriptionOrderDetailsUiState>, navController: NavController) {
    Column(modifier = Modifier.padding(paddingValues), horizontalAlignment = Alignment.Start) {
        if (uiState.value.isLoading) LoadingIndicator()
        // When loading has ended but there are no upcoming orders, the column stays empty.
        if(uiState.value.upcomingOrders!=null && !uiState.value.isLoading) {
            // A missing orders group is shown as an empty list.
            PendingOrdersSection(
                pendingOrders = Holder(uiState.value.upcomingOrders?.ordersGroup ?: emptyList()),
                onClick = { (it as StudentData).let { s -> navController.navigate("SUBSCRIPTION_INDIVIDUAL_ORDER_SCREEN/${s.orderIds.joinToString("&")}/${s.studentName}/${s.studentId}") } },
                color = ColorPalette.SlateGray,
            )
            Spacer(Modifier.height(46.dp))
            // Every pricing figure and the info message are passed straight from state, with no
            // formatting here.
            PriceSummary(
                subtotal = uiState.value.subtotal,
                taxesAndFees = uiState.value.taxesAndFees,
                total = uiState.value.total,
                usedCredits = uiState.value.usedCredits,
                usedGiftCard = uiState.value.usedGiftCard,
                usedCouponCredits = uiState.value.usedCouponCredits,
                pricingInfoMessage = uiState.value.pricingInfoMessage

            )
        }

    }
}
