/*
 * Builds the cart's app bar with the cart title string and a white rectangular background, and
 * places the credit banner in its actions slot with the same state and view model.
 */
package cart

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.ui.appbar.AppBar
import app.R

@Composable
fun CartTopBarContent(
    cartState: State<CartUiState>,
    viewModel: CartViewModel,
) {
    AppBar(
        titleRes = R.string.ua_cart,
        modifier = Modifier.background(color = Color.White, shape = RectangleShape),
        actions = { CartBannerContent(cartState, viewModel) }
    )
}
