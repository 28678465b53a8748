/*
 * Wraps the app's TextField with a label from a string resource and a required-field check.
 */
package app.ui.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.TextField

/** A labelled text field; a required one left empty shows [errorMessage]. */
@Composable
fun KeyboardField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    labelRes: Int,
    singleLine: Boolean = false,
    errorMessage: String? = null,
    isRequired: Boolean = false,
    isMultiline: Boolean = false,
) {
    // The error state is worked out here rather than passed in. It is on only for a required empty
    // value, e.g. "" with isRequired true. isMultiline overrides singleLine.
    TextField(
        value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled,
        label = { Text(stringResource(labelRes)) }, isError = isRequired && value.isEmpty(),
        singleLine = singleLine && !isMultiline, errorMessage = errorMessage
    )
}
