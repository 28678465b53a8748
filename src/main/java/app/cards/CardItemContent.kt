/*
 * Draws one tappable row of the card list. It takes the id at the given position, shows it as
 * centered bold text on a white strip 42dp high, and puts a divider underneath.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette.SlateGray as TextPrimary
import compose.theme.ThemeDefaults

@Composable
fun CardItemContent(
    cards: List<Int>,
    onSelect: (Int) -> Unit,
    index: Int
) {
    // The index must be inside cards, or this read throws. For example, cards [7, 12] with index 1
    // gives id 12, which shows as "12".
    val id = cards[index]
    // A tap anywhere in the column, including the divider, passes the card id to onSelect, not the
    // row position.
    Column(
        modifier = Modifier
            .clickable(role = Role.Button) { onSelect(id) }
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .height(42.dp)
                .background(Color.White)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = id.toString(),
                color = TextPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = ThemeDefaults.defaults.bodyLarge
            )
        }
        Divider()
    }
}
