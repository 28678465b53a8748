/*
 * Shows a white alert dialog with an optional title, body and confirm and cancel buttons, and
 * renders nothing while show is false. Each slot is filled only when its text is present: a null
 * confirmText or cancelText drops that button, and an empty titleText or bodyText passes null so
 * the slot is left out. A dismiss request, such as tapping outside, calls onCancel, which defaults
 * to onDismiss, while the cancel button always calls onDismiss directly.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
public fun ConfirmDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onCancel: () -> Unit = onDismiss,
    onConfirm: () -> Unit,
    titleText: String,
    bodyText: String = "",
    confirmText: String?,
    cancelText: String? = null,
) {
    // Returning early keeps the dialog out of composition entirely, so the caller hides it by
    // setting show to false; calling onDismiss alone does not close it.
    if (!show) {
        return
    }
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            if (confirmText != null) {
                TextButton(
                    onClick = onConfirm,
                    border = BorderStroke(1.dp, ColorPalette.PaleBlueGray),
                ) {
                    ButtonTextContent(confirmText)()
                }
            }
        },
        dismissButton = {
            if (cancelText != null) {
                TextButton(
                    onClick = onDismiss,
                    border = BorderStroke(1.dp, ColorPalette.PaleBlueGray),
                ) {
                    SecondaryButtonTextContent(cancelText)()
                }
            }
        },
        title = if (titleText.length > 0) {
            {
                Text(titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
        } else {
            null
        },
        text = if (bodyText.length > 0) {
            {
                val textStyle = ThemeDefaults.defaults.headlineSmall
                Text(bodyText, color = ColorPalette.SlateGray, fontSize = 18.sp, style = textStyle)
            }
        } else {
            null
        },
        containerColor = Color.White,
    )
}
