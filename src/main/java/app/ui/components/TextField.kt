/*
 * Stacks a Material 3 OutlinedTextField over an optional red error text in one column that takes
 * the caller's modifier. The field gets the caller's value, change callback, label and options.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.theme.ColorPalette

/** An outlined text field with the [errorMessage] under it while [isError]. */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    errorMessage: String? = null,
) {
    Column(modifier) {
        OutlinedTextField(
            value = value, onValueChange = onValueChange, enabled = enabled, label = label,
            isError = isError, keyboardOptions = keyboardOptions, singleLine = singleLine
        )
        // Both conditions are needed: isError without a message only marks the field, and a
        // message without isError is not shown.
        if (isError && errorMessage != null) {
            Text(errorMessage, color = ColorPalette.Red)
        }
    }
}
