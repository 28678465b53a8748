package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A borderless text button in the given text colour. */
@Composable
fun TextButton(text: String, modifier: Modifier = Modifier, textColor: Color, onClick: () -> Unit) {
    androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = textColor)
    }
}
