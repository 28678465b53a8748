/*
 * Draws a labelled, single-line field that the user taps rather than types into: a title row, an
 * 8dp gap, then an InputField that is read-only and cannot take focus, followed by a
 * ComposeModifiers.spacer16 spacer. Taps are found by watching press events on a remembered
 * interaction source, and each press calls the onClick passed on the latest composition. When
 * visible is false nothing is drawn, not even the trailing spacer.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import e8.ComposeModifiers

@Composable
fun CommonReadOnlyTextField(
    value: String,
    onClick: () -> Unit,
    title: String,
    textStyle: TextStyle = LocalTextStyle.current,
    color: Color = LocalTextStyle.current.color,
    onValueChange: () -> Unit = {},
    visible: Boolean = true,
    isError: Boolean = false,
    enabled: Boolean = true,
    placeholderText: String = "",
    supportingText: String = "",
    trailingIcon: (@Composable () -> Unit)? = null,
    required: Boolean = false,
) {
    if (!visible) return

    // Kotlin's uppercase() does not depend on the device locale, so a title of "Date" always shows
    // as "DATE".
    val titleCap = title.uppercase()

    Column(Modifier.fillMaxWidth()) {
        Row {
            Text(
                text = titleCap,
                color = ColorPalette.GrayBlue,
                textAlign = TextAlign.Left,
                style = ThemeDefaults.defaults.labelSmall
            )
            // The asterisk is top-aligned within the Row so that it sits at the top of the title
            // line, not centred beside it.
            if (required) {
                Text(
                    text = "*",
                    modifier = Modifier.align(Alignment.Top),
                    color = ColorPalette.Red,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Left,
                    style = ThemeDefaults.defaults.labelSmall
                )
            }
        }
        Spacer(
            Modifier.Companion
            .height(8.dp)
        )
        // Taps on the read-only field are reported through its interaction source.
        val interactionSource = remember { MutableInteractionSource() }
        // The effect below is keyed only on interactionSource, so it is not restarted when a new
        // onClick lambda arrives; reading through this state still calls the newest one.
        val currentOnClick = rememberUpdatedState(onClick)
        // Collection runs for as long as this field stays in composition and is cancelled when the
        // field leaves it.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                // Release and Cancel events are ignored, so onClick runs on touch-down, before the
                // finger lifts.
                if (it is PressInteraction.Press) {
                    currentOnClick.value()
                }
            }
        }
        // readOnly stops edits and canFocus = false keeps the field from gaining focus; the text
        // passed to the onValueChange lambda is ignored, and the caller's callback gets no
        // arguments.
        InputField(
            value = value,
            onValueChange = { onValueChange() },
            modifier = Modifier.Companion
            .fillMaxWidth()
            .focusProperties { canFocus = false },
            enabled = enabled,
            readOnly = true,
            isError = isError,
            textStyle = textStyle,
            textColor = color,
            singleLine = true,
            placeholder = {
                Text(
                    text = placeholderText,
                    color = ColorPalette.GrayBlue,
                )
            },
            trailingIcon = trailingIcon,
            supportingText = supportingText,
            interactionSource = interactionSource,
        )
    }
    // This spacer sits outside the Column, so it follows the whole field as a sibling in the
    // caller's layout.
    Spacer(ComposeModifiers.spacer16)
}
