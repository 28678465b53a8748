/*
 * Builds the checkout page from CheckoutViewModel's state and CartViewModel's uiState, which are
 * collected here and passed down as State objects. CheckoutScreen starts the load once and puts
 * CheckoutContent2 in a scaffold. It launches the error or success effect when the matching flag
 * turns true. CheckoutDetails turns the state into price rows, the coupon field, donation options
 * and the default card. CheckoutBottomBar shows the amount due and the pay button.
 */
package app.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.calendar.ui.PopupState
import app.calendar.ui.couponCodeField
import app.ui.appbar.CenteredTopAppBar
import app.ui2.AppScaffold
import app.ui2.OptionRow
import cart.CartUiState
import cart.CartViewModel
import checkout.model.SchoolDonation
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import util.formatPrice

/**
 * The checkout of the chosen orders: it prices them (with the cart's credits and default card),
 * takes a coupon and a school donation, and pays. Errors and the payment's message are shown in the
 * popups, then the calendar opens.
 */
@Composable
fun CheckoutScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    items: List<String>,
    cartViewModel: CartViewModel,
    viewModel: CheckoutViewModel,
) {
    // Each new value recomposes the screen. The State objects are also handed down, so child
    // composables read the latest value.
    val state = viewModel.state.collectAsState()
    val cartState = cartViewModel.uiState.collectAsState()
    // Keyed on Unit, so the load runs once when the screen enters composition. A later change of
    // items does not reload.
    LaunchedEffect(Unit) { LoadCheckoutEffect(cartViewModel, viewModel, items).loadCheckoutData(this) }
    AppScaffold(
        isLoading = state.value.isLoading,
        topBar = { CenteredTopAppBar(R.string.checkout_title, { navController.navigateUp() }, isLoading = state.value.isLoading) },
    ) { padding ->
        CheckoutContent2(padding, viewModel, items, state, cartState, navController)
    }
    if (state.value.isError) {
        // Keyed on errorState, so it starts when isError turns true and is not restarted while the
        // flag stays true. It is cancelled if the flag turns false first.
        LaunchedEffect(errorState) { ClearNoteEffect(errorState, navController, state).openCalendar(this) }
    }
    if (state.value.isSuccess) {
        // The same pattern applies to isSuccess and the success popup.
        LaunchedEffect(successState) { SubmitNoteEffect(successState, viewModel, navController, state).submitNote(this) }
    }
}

/** The price lines, the coupon field, the school donations and what the payment uses. */
@Composable
fun CheckoutDetails(
    navController: NavController,
    onDonationChanged: (SchoolDonation, Boolean) -> Unit,
    onAmountChanged: (Int) -> Unit,
    viewModel: CheckoutViewModel,
    onItemSelected: () -> Unit,
    onApply: () -> Unit,
    onCodeChanged: (String) -> Unit,
    cartState: State<CartUiState>,
    stateHolder: State<CheckoutUiState>,
) {
    val s = stateHolder.value
    // Subtotal is totalPrice + totalTax + schoolRegistrationAmount − totalDiscount, for example 20
    // + 1.5 + 5 − 2 = 24.5.
    PriceLine(stringResource(R.string.prices_subtotal), s.totalPrice + s.totalTax + s.schoolRegistrationAmount - s.totalDiscount)
    if (s.totalDonate > 0.0) PriceLine(stringResource(R.string.checkout_donation), s.totalDonate)
    if (s.coupon != null) PriceLine(stringResource(R.string.coupon_credits_used), -s.getCouponDiscount())
    if (s.usedGiftCardAmount > 0.0) PriceLine(stringResource(R.string.gift_card_used), -s.usedGiftCardAmount)
    // Credits are capped by what remains after the coupon, floored at zero. With 30 credits, a net
    // total of 24.5 and a coupon of 5, min(30, max(19.5, 0)) shows −19.5.
    if (s.availableCredits > 0.0) PriceLine(stringResource(R.string.credits), -minOf(s.availableCredits, maxOf(s.getNetTotal() - s.getCouponDiscount(), 0.0)))
    Spacer(Modifier.height(12.dp))
    // The last callback empties the entered coupon code, then calls onItemSelected.
    couponCodeField(
        s.isLoading,
        s.enteredCouponCode,
        s.coupon?.code,
        onCodeChanged,
        onApply,
        { viewModel.updateCouponCode(""); onItemSelected() },
    )
    s.enteredSchoolDonations.value.forEach { donation ->
        Spacer(Modifier.height(12.dp))
        Text(text = donation.name, color = ColorPalette.SlateGray, fontWeight = FontWeight.SemiBold, modifier = Modifier.fillMaxWidth())
        // The placeholder row is selected while the donation's amount is zero or negative.
        // Choosing it passes false for this donation.
        OptionRow(s.schoolDonationOptionPlaceholder, donation.amount <= 0.0) { onDonationChanged(donation, false); onItemSelected() }
        // An option is selected when its Int amount equals the donation's amount, for example 10
        // against 10.0. Its click passes only the amount.
        s.schoolDonationOptions.value.forEach { (amount, text) ->
            OptionRow(text, donation.amount == amount.toDouble()) { onAmountChanged(amount); onItemSelected() }
        }
    }
    // Shown only when the cart has a default card. The row's text is the brand and the card's last
    // digits, so no amount is passed.
    cartState.value.defaultCard?.let { card ->
        Spacer(Modifier.height(12.dp))
        PriceLine(stringResource(R.string.payment_method), null, "${card.brand} •••• ${card.lastNums}")
    }
    if (s.confirmationText.isNotEmpty()) Text(text = s.confirmationText, color = ColorPalette.GrayBlue, style = ThemeDefaults.defaults.bodySmall)
    if (s.pricingInfoMessage.isNotEmpty()) Text(text = s.pricingInfoMessage, color = ColorPalette.GrayBlue, style = ThemeDefaults.defaults.bodySmall)
}

/**
 * Puts a label and a value at opposite ends of one row. The value defaults to the formatted
 * amount, with null formatted as 0.0. An explicit text replaces it.
 */
@Composable
private fun PriceLine(label: String, amount: Double?, text: String = formatPrice(amount ?: 0.0, true)) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.bodyLarge)
        Text(text = text, color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.bodyLarge)
    }
}

/** The amount due and the pay button. */
@Composable
fun CheckoutBottomBar(stateHolder: State<CheckoutUiState>, onPay: () -> Unit) {
    // The layout puts this bar below the details, with the total and the button at its end.
    Column(Modifier.padding(start = 8.dp, bottom = 12.dp), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.End) {
        Text(text = stringResource(R.string.total), color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.bodyLarge)
        Text(
            text = formatPrice(stateHolder.value.getAmountDue(), true),
            color = ColorPalette.SlateGray,
            fontWeight = FontWeight.Bold,
            style = ThemeDefaults.defaults.titleMedium,
        )
        // Disabled while isLoading is true, so taps during a request do nothing.
        Button(onClick = onPay, enabled = !stateHolder.value.isLoading, colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Green)) {
            Text(text = stringResource(R.string.pay))
        }
    }
}
