/*
 * Adapts OutlinedTextField to simpler inputs: a label and placeholder given as plain values, a
 * text colour merged into the style, and an error text shown only together with the error flag.
 */
package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import compose.theme.ColorPalette

/**
 * The app's outlined text field. [label] sits above the text; the placeholder is either a
 * string resource ([placeholderRes]) or a composable; [supportingText] is shown under the field
 * while [isError] is set.
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    textColor: Color = Color.Unspecified,
    singleLine: Boolean = false,
    label: String? = null,
    placeholderRes: Int? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Each optional slot becomes either a composable or null, and a null slot draws nothing.
    // textStyle is copied only when textColor is set, so Color.Unspecified keeps the style's own
    // colour. A composable placeholder wins over placeholderRes, and with both null there is no
    // placeholder. supportingText needs both isError and non-empty text: isError true with ""
    // shows nothing under the field. interactionSource defaults to one remembered per call site,
    // so a caller that passes its own can watch focus and presses.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = if (textColor == Color.Unspecified) textStyle else textStyle.copy(color = textColor),
        label = label?.let { { Text(it) } },
        placeholder = placeholder
            ?: placeholderRes?.let { { Text(text = stringResource(it), color = ColorPalette.GrayBlue) } },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        supportingText = if (isError && supportingText.isNotEmpty()) {
            { Text(text = supportingText, color = ColorPalette.Red) }
        } else null,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        interactionSource = interactionSource,
        colors = OutlinedTextFieldDefaults.colors()
    )
}
