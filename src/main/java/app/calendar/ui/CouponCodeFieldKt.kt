/*
 * Renders a coupon entry form that holds no state of its own. The caller supplies the typed code,
 * the applied code and the applying flag, and gets edits, apply requests and delete requests back
 * through the callbacks. The input row is always shown. A remove row appears only when
 * appliedCouponCode is non-null. The nodes are emitted as siblings, so the caller's container
 * decides how they stack.
 */
package app.calendar.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.ui2.ConfirmButton
import app.ui2.InputField
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun couponCodeField(
    isApplying: Boolean,
    enteredCouponCode: String,
    appliedCouponCode: String?,
    onEnteredCouponCodeChange: ((String) -> Unit)?,
    onApplyCouponCode: () -> Unit,
    onDeleteCouponCode: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // A null change callback becomes a no-op, so typing leaves the field showing
        // enteredCouponCode. Weights 2 and 1 give the field two thirds of the row.
        InputField(
            value = enteredCouponCode,
            onValueChange = onEnteredCouponCodeChange ?: {},
            modifier = Modifier.weight(2f),
            placeholderRes = 2131820651,
            singleLine = true,
        )
        Box(modifier = Modifier.weight(1f).padding(start = 16.dp, top = 4.dp)) {
            // The button is disabled while applying and when the entered code is empty, so a blank
            // code cannot be submitted through it.
            ConfirmButton(
                text = stringResource(2131820597),
                enabled = !isApplying && enteredCouponCode.isNotEmpty(),
                confirm = onApplyCouponCode,
            )
        }
    }
    // Shows the applied coupon with a button to remove it
    if (appliedCouponCode != null) {
        Spacer(modifier = Modifier.height(8.dp))
        Row {
            // Because clickable comes before clip, the touch area is the full 28 dp square. The
            // final 2 dp padding keeps the icon inside the circular border.
            Icon(
                painter = painterResource(2131165501),
                contentDescription = stringResource(2131820679),
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = onDeleteCouponCode)
                    .size(28.dp)
                    .clip(CircleShape)
                    .border(1.dp, ColorPalette.GrayBlue, CircleShape)
                    .padding(2.dp),
                tint = ColorPalette.GrayBlue,
            )
            // The applied code is passed as a format argument to the string resource.
            Text(
                text = stringResource(2131820687, appliedCouponCode),
                modifier = Modifier.padding(start = 4.dp),
                color = ColorPalette.SlateGray,
                fontStyle = FontStyle.Italic,
                style = ThemeDefaults.defaults.bodySmall,
            )
        }
    }
}
