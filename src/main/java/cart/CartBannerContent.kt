/*
 * Draws the cart top bar's action area: a circular, button-role row that calls the view model's
 * toggleFlag when tapped and shows the formatted credit amount with an info icon. It reads the
 * current CartUiState snapshot on each recomposition, so a change to that State redraws it.
 */
package cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import e8.ComposeModifiers
import util.formatPrice
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

// -------------------------------------------------------------------------------------------------
// COMPONENT: Top bar
// -------------------------------------------------------------------------------------------------

@Composable
fun CartBannerContent(
    cartState: State<CartUiState>,
    viewModel: CartViewModel,
) {
    val s = cartState.value
    // Nothing is drawn when isNotGiftTab is false, so the toggle cannot be reached from that tab.
    if (s.isNotGiftTab) {
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(role = Role.Button, onClick = viewModel::toggleFlag),
        ) {
            // With null credits the row is still composed and clickable but empty; the text and
            // the icon appear only together.
            s.availableCredits?.let { credits ->
                Text(
                    text = formatPrice(credits, true),
                    color = ColorPalette.SlateGray,
                    fontWeight = FontWeight.SemiBold,
                    style = ThemeDefaults.defaults.bodyMedium,
                    modifier = Modifier.padding(start = 8.dp),
                )
                // The icon has a null content description, so accessibility services read only the
                // price text.
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    modifier = ComposeModifiers.spacer16,
                )
            }
        }
    }
}
