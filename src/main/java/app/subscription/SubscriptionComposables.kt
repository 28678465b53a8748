/*
 * Compose UI for subscription pricing and order details: PriceRow sets a localized label and a
 * formatted amount at the two ends of a row, and PriceSummary stacks such rows into a breakdown
 * that ends in a bold total. SubscriptionOrderDetailsScreen starts the details load once, draws
 * the scaffold from the view model's state, and reacts to the close and error flags with one-off
 * effects.
 */
package app.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import e8.ComposeModifiers
import e8.Holder
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import util.formatPrice
import app.R

/**
 * The label is a string resource id, and the amount goes through formatPrice with useComma set;
 * both texts share the same style and weight.
 */
@Composable
fun PriceRow(
    label: Int,
    amount: Double,
    style: TextStyle = ThemeDefaults.defaults.bodyMedium,
    fontWeight: FontWeight = FontWeight.Medium,
    labelColor: Color = ColorPalette.GrayBlue,
    amountColor: Color = ColorPalette.SlateGray
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(label),
            color = labelColor,
            style = style,
            fontWeight = fontWeight
        )
        Text(
            text = formatPrice(amount, useComma = true),
            color = amountColor,
            style = style,
            fontWeight = fontWeight
        )
    }
}

@Composable
fun PriceSummary(
    subtotal: Double,
    taxesAndFees: Double,
    usedCredits: Double,
    usedCouponCredits: Double,
    usedGiftCard: Double,
    total: Double,
    pricingInfoMessage: String?,
) {
    PriceRow(label = R.string.prices_subtotal, amount = subtotal)
    Spacer(ComposeModifiers.spacer16)
    PriceRow(label = R.string.sold_taxes, amount = taxesAndFees)
    // Deductions appear only when they are non-zero and are shown negated, so a credit of 5.0
    // renders as the formatted -5.0; subtotal and taxes always show.
    if (usedCredits != 0.0) {
        Spacer(ComposeModifiers.spacer16)
        PriceRow(label = R.string.credits_used, amount = -usedCredits)
    }
    if (usedGiftCard != 0.0) {
        Spacer(ComposeModifiers.spacer16)
        PriceRow(
            label = R.string.gift_card_used,
            amount = -usedGiftCard
        )
    }

    if (usedCouponCredits != 0.0) {
        Spacer(ComposeModifiers.spacer16)
        PriceRow(
            label = R.string.coupon_credits_used,
            amount = -usedCouponCredits
        )
    }
    // A fixed 12 dp gap comes before the total, which uses the larger body style and extra-bold
    // weight.
    Spacer(Modifier.height(12.dp))
    PriceRow(
        label = R.string.prices_total,
        amount = total,
        style = ThemeDefaults.defaults.bodyLarge,
        fontWeight = FontWeight.ExtraBold,
    )

    // The info message shows only when it is neither null nor empty.
    if (!pricingInfoMessage.isNullOrEmpty()) {
        Text(
            text = pricingInfoMessage,
            modifier = Modifier.padding(12.dp),
            color = ColorPalette.GrayBlue,
            style = ThemeDefaults.defaults.bodyMedium
        )
    }
}

@Composable
fun SubscriptionOrderDetailsScreen(
    navController: NavController,
    errorState: PopupState,
    date: String,
    refresh: Boolean,
    viewModel: SubscriptionOrderDetailsViewModel = viewModel()
) {
    // Collected as State so that the close and error checks below recompose when the view model's
    // state changes.
    val uiState = viewModel.uiState.collectAsState()

    // Keyed on Unit, so the details load once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        SubscriptionDetailsContinuation(viewModel, date, refresh).invoke()
    }

    Scaffold(
        topBar = { SubscriptionTopBarContent(date, navController) },
        content = { SubscriptionScreenContent2(it, uiState, navController) }
    )

    if (uiState.value.shouldCloseScreen) {
        // Starts when shouldCloseScreen first turns true and runs OrderDetailsEffect with this
        // effect's coroutine scope.
        LaunchedEffect (Unit) {
            OrderDetailsEffect(navController)(this)
        }
    }

    if (uiState.value.isError) {
        // Runs CouponSubmitEffect once while isError stays true; if the flag drops and rises
        // again, the effect starts anew.
        LaunchedEffect(Unit) {
            CouponSubmitEffect(errorState, navController, uiState)(this)
        }
    }
}


/**
 * The LazyColumn's items come from the lambda that PendingOrdersPanelContent builds from the
 * color, the click handler and the orders.
 */
@Composable
fun PendingOrdersSection(
    pendingOrders: Holder<List<Any>>,
    onClick: (Any?) -> Any?,
    color: Color = ColorPalette.SlateGray,
) {
    LazyColumn(
        content = PendingOrdersPanelContent(color, onClick, pendingOrders)
    )
}
