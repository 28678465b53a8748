/*
 * Draws a full-width outlined button of fixed height that calls confirm when clicked. The caller
 * sets its label, enabled state and container, text and border colours, which default to palette
 * values.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.theme.ColorPalette

@Composable
internal fun ConfirmButton(
        text: String,
        enabled: Boolean = true,
        containerColor: Color = ColorPalette.OffWhite,
        textColor: Color = ColorPalette.Green,
        borderColor: Color = ColorPalette.Green,
        confirm: () -> Unit
) {
    // The 1.dp padding comes before height, so it lies outside the 38.dp button. Only the
    // container colour is overridden, so the other outlined-button colours keep their Material
    // defaults.
    OutlinedButton(
            onClick = confirm,
            modifier = Modifier
                    .padding(1.dp)
                    .height(38.dp)
                    .fillMaxWidth(),
            enabled = enabled,
            colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = containerColor
            ),
            border = BorderStroke(1.dp, borderColor)
    ) {
        // The colour is set on the Text itself rather than taken from the button's content colour,
        // so the label keeps textColor even when the button is disabled.
        Text(
                text = text,
                color = textColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
        )
    }
}
