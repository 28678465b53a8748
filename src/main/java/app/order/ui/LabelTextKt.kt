/*
 * Draws an optional message as centered body text inside a full-width, off-white card with a light
 * gray border, with 16dp of space above and below; a null message draws nothing at all.
 */
package app.order.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun showLabelText(text: String?) {
    // Returning early emits no composables, so a null text leaves no gap, while an empty string
    // still draws the padded, bordered card.
    if(text == null)
        return

    Row(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Card(
            modifier = Modifier.fillMaxWidth(1f),
            colors = CardDefaults.cardColors(
                containerColor = ColorPalette.OffWhite,
            ),
            border = BorderStroke(1.dp, Color.LightGray)
        ) {
            // Filling the card's width lets TextAlign.Center center the text across the whole
            // card, and the 8dp horizontal padding keeps long lines off the border.
            Text(modifier = Modifier
                .padding(vertical = 16.dp, horizontal = 8.dp)
                .fillMaxWidth(1f), text = text,
                color = ColorPalette.GrayBlue, fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center, style = ThemeDefaults.defaults.bodyLarge)
        }
    }
}
