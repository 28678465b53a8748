/*
 * Builds the checkout screen body by wrapping view-model calls in remembered callbacks and handing
 * them to CheckoutDetails and CheckoutBottomBar inside a NumericFieldLayout. Each callback
 * forwards user input straight to the CheckoutViewModel. Most callbacks also pass along the same
 * item list.
 */
package app.checkout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavController
import cart.CartUiState
import app.ui2.NumericFieldLayout
import checkout.model.SchoolDonation

@Composable
fun CheckoutContent2(
    padding: PaddingValues,
    viewModel: CheckoutViewModel,
    items: List<String>,
    stateHolder: State<CheckoutUiState>,
    cartState: State<CartUiState>,
    navController: NavController
) {
    val focusManager = LocalFocusManager.current

    // remember has no keys, so each lambda keeps the viewModel, items and focusManager captured on
    // first composition, even if later recompositions pass new ones.
    val onItemSelected: () -> Unit = remember {
        { viewModel.getCheckout(items) }
    }

    val onCodeChanged: (String) -> Unit = remember {
        { newCode: String -> viewModel.applyCoupon(newCode, items) }
    }

    val onApply: () -> Unit = remember {
        {
            // Focus is cleared before the coupon is submitted, which dismisses any open text
            // input.
            focusManager.clearFocus()
            viewModel.submitCoupon(items)
        }
    }

    val onDonationChanged: (SchoolDonation, Boolean) -> Unit = remember {
        { donation: SchoolDonation, selected: Boolean -> viewModel.selectDonation(donation, selected) }
    }

    val onAmountChanged: (Int) -> Unit = remember {
        { newAmount: Int -> viewModel.updateAmount(newAmount) }
    }

    // The state values are read when the lambda runs, not when it is created, so placeOrder
    // receives the current checkout and cart state.
    val onCancel: () -> Unit = remember {
        { viewModel.placeOrder(items, stateHolder.value, cartState.value) }
    }

    NumericFieldLayout(
        padding = padding,
        alignment = Alignment.CenterHorizontally,
        content = {
            CheckoutDetails(
                navController,
                onDonationChanged,
                onAmountChanged,
                viewModel,
                onItemSelected,
                onApply,
                onCodeChanged,
                cartState,
                stateHolder
            )
        }
    ) {
        // The trailing lambda supplies the layout's bottom content.
        CheckoutBottomBar(stateHolder, onCancel)
    }
}
