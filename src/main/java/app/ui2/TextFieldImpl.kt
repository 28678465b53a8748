/*
 * Wraps the Material 3 TextField in a Column and adds a red message line under it when isError is
 * true. The caller's modifier goes to the TextField itself. The Column gets no caller modifier,
 * only a bottom padding that depends on isError. As a result, the block's height changes when the
 * error state changes. supportingText is a plain String drawn by this function, not passed into
 * the TextField.
 */
package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import compose.theme.ColorPalette

/**
 * Only modifier, enabled, isError, keyboardOptions, singleLine and supportingText lack defaults.
 * The default colors keep the container white when focused, unfocused or disabled, and draw the
 * focused indicator in GrayBlue. All other colors come from TextFieldDefaults.
 */
@Composable
fun TextFieldImpl(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.colors(focusedContainerColor = Color.White, unfocusedContainerColor = Color.White, disabledContainerColor = Color.White, focusedIndicatorColor = ColorPalette.GrayBlue),
    supportingText: String,
) {
    // the error text below the field takes the place of the bottom padding
    Column(modifier = Modifier.padding(bottom = if (isError) 0.dp else 10.dp)) {
        // Arguments are positional, so their order must match k1_2.a's parameters. The three nulls
        // sit between trailingIcon and isError, and minLines (1) follows maxLines.
        TextField(
            value,
            { onValueChange(it) },
            modifier,
            enabled,
            readOnly,
            textStyle,
            label,
            placeholder,
            leadingIcon,
            trailingIcon,
            null,
            null,
            null,
            isError,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            singleLine,
            maxLines,
            1,
            interactionSource,
            shape,
            colors
        )
        // The message is drawn whenever isError is true, whatever its content; when isError is
        // false, supportingText is not used at all.
        if (isError) {
            Text(
                text = supportingText,
                color = ColorPalette.Red,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
