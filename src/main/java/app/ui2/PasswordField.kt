/*
 * Renders a password input with an optional uppercase label, a show/hide toggle and an error
 * message chosen from an ErrorType. A remembered Boolean starts false, so the text is masked at
 * first. The trailing IconButton flips it through ToggleVisibility, and recomposition then swaps
 * the visual transformation, the icon and its description together. The caller owns the text: each
 * edit leaves only through onValueChange.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.orderstatus.ErrorType
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun PasswordField(
    labelRes: Int?,
    password: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    enabled: Boolean,
    placeholderRes: Int,
    modifier: Modifier,
    errorType: ErrorType? = ErrorType.TOO_SHORT
) {
    // Remembered per composition, so the choice survives recomposition but not removal of the
    // field; the transformation, icon choice and toggle all read this one state.
    val visible = remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // With a null labelRes neither the label nor its 8dp spacer is drawn, so the input sits at
        // the top of the column.
        if (labelRes != null) {
            Text(
                text = stringResource(labelRes).uppercase(),
                modifier = Modifier.fillMaxWidth(), color = ColorPalette.GrayBlue,
                textAlign = TextAlign.Left,
                style = ThemeDefaults.defaults.labelSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // the message is picked by the error's position in ErrorType
        val supportingText = when(errorType?.ordinal) {
            // A null errorType, ordinal 1, or any ordinal above 3 falls to the else branch and
            // yields an empty message.
            0 -> stringResource(2131821015)
            2 -> stringResource(2131821017)
            3 -> stringResource(2131821018)
            else -> ""
        }
        val visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation()
        // The toggle handler is remembered against the state object, so one ToggleVisibility
        // instance serves every recomposition while that state object stays the same.
        InputField(
            value = password,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            placeholder = {
                Text(
                    text = stringResource(placeholderRes),
                    color = ColorPalette.GrayBlue
                )
            },
            trailingIcon = {
                val iconRes = if (visible.value) 2131165328 else 2131165329
                val description = if (visible.value) {
                    stringResource(2131820779)
                } else {
                    stringResource(2131821089)
                }
                val onToggle = remember(visible) { ToggleVisibility(visible = visible) }
                IconButton(onClick = onToggle) { SupportingText(description, iconRes)() }
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            singleLine = true,
            supportingText = supportingText
        )
    }
}
