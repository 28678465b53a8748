/*
 * Keeps the typed text locally and reports it upward as a number.
 */
package components

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

/** A dollar amount field: passes on the amount typed, 0 while it is not a number. */
@Composable
fun CurrencyTextField(modifier: Modifier = Modifier, @StringRes label: Int, onValueChange: (Double) -> Unit) {
    // The field owns its text, which is remembered across recompositions, so the caller sees only
    // the parsed number.
    var text by remember { mutableStateOf("") }
    OutlinedTextField(text, { text = it; onValueChange(it.toDoubleOrNull() ?: 0.0) }, modifier, label = { Text(stringResource(label)) },
        singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
}
