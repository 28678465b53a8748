/*
 * Wraps OutlinedTextField with a label from a string resource and a text-area switch.
 */
package components

import androidx.annotation.StringRes
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

/** A form field labelled by a string resource; a text area takes several lines. */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    @StringRes label: Int,
    singleLine: Boolean = false,
    isTextArea: Boolean = false,
) {
    // isTextArea overrides singleLine: the field is single-line only when singleLine is true and
    // isTextArea is false. For example, (true, true) gives a multi-line field.
    OutlinedTextField(value, onValueChange, modifier, textStyle = textStyle, label = { Text(stringResource(label)) },
        singleLine = singleLine && !isTextArea)
}
