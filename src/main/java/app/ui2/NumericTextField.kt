/*
 * Shows an optional uppercase label above a borderless text field that keeps only digits and
 * reports each accepted edit as a Double through onValueChange. The raw digits live in remembered
 * state. The remembered ThousandsVisualTransformation formats them for display and also supplies
 * the grouping separator and number format used to parse them back.
 */
package app.ui2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.ParseException
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun NumericTextField(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int? = null,
    style: TextStyle = MaterialTheme.typography.h2,
    onValueChange: (Double) -> Unit
) {

    // Holds the raw digits without separators; it starts empty, so the placeholder "0" shows until
    // input arrives.
    var value by remember { mutableStateOf("") }
    // Remembered so display and parsing share one instance across recompositions.
    val thousandsVisualTransformation = remember { ThousandsVisualTransformation() }
    Column {
        // The label and its 8.dp spacer appear only when a string resource id is given.
        if (labelRes != null) {
            Text(
                text = stringResource(labelRes).uppercase(),
                color = ColorPalette.GrayBlue,
                textAlign = TextAlign.Left,
                style = ThemeDefaults.defaults.labelSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // An edit longer than 15 characters is ignored, leaving value unchanged and reporting
        // nothing. Otherwise "1a2" is stored as "12", "05" clears the field, and "1234" is
        // displayed grouped but has its separator stripped before parsing.
        TextField(
            value = value,
            onValueChange = { newValue: String ->

                if (newValue.length > 15) return@TextField

                // A leading zero clears the input; otherwise only digits are kept.
                value = if (newValue.startsWith("0")) "" else newValue.filter { char -> char.isDigit() }

                if (value.isEmpty()) {
                    // Empty text, whether deleted or cleared by a leading zero, reports 0.0
                    // without parsing.
                    onValueChange(0.0)
                    return@TextField
                }

                // Strip the grouping separators the transformation inserts before parsing.
                val filteredValue = thousandsVisualTransformation.filter(
                    AnnotatedString(
                        text = value
                    )
                ).text.text.filter { value -> value != thousandsVisualTransformation.decimalFormatSymbols.groupingSeparator }

                var doubleValue = 0.0
                try {
                    // A null parse result or a ParseException leaves doubleValue at 0.0, which is
                    // still reported.
                    thousandsVisualTransformation.numberFormat.parse(filteredValue)?.let {
                        doubleValue = it.toDouble()
                    }
                } catch (parseException: ParseException) {
                    // Unparseable input is reported as 0.0.
                }
                onValueChange(doubleValue)
            },
            modifier = modifier,
            placeholder = { Text(text = "0") },
            textStyle = style,
            visualTransformation = thousandsVisualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword
            ),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                placeholderColor = ColorPalette.SilverGray
            ),
        )
    }
}
