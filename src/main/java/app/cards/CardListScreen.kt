/*
 * Builds a rounded white panel that fills 80% of the available height. A title bar sits on top and
 * the card list below it. In the title bar the title is centered, and a plus icon at the right end
 * calls onAddClick when tapped. cardIds, onSelect and index go to CardListContent2 unchanged, so a
 * row tap sends its card id straight to the caller.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R.drawable
import app.R.string
import compose.theme.ColorPalette.SlateGray as TextPrimary
import compose.theme.ThemeDefaults

@Composable
fun CardListScreen(
    onAddClick: () -> Unit,
    cardIds: List<Int>,
    onSelect: (Int) -> Unit,
    index: Int
) {
    // Order matters here. clip comes before background, so the white fill takes the 28dp rounded
    // shape. padding comes last, so it insets the content inside the filled area.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .clip(RoundedCornerShape(28.dp))
            .background(Color.White)
            .fillMaxHeight(0.8f)
            .padding(16.dp)
    ) {
        // In a Box the title and icon overlap instead of sharing width. The title is centered
        // across the whole width whatever size the icon has.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = string.catalog_categories_title),
                modifier = Modifier.align(Alignment.Center),
                color = TextPrimary,
                textAlign = TextAlign.Center,
                style = ThemeDefaults.defaults.titleMedium
            )
            // Only the 30dp icon takes the tap. Its content description gives screen readers a
            // label for the add action.
            Icon(
                painter = painterResource(id = drawable.plus_big),
                contentDescription = stringResource(id = string.add_new_card),
                modifier = Modifier
                    .clickable(onClick = onAddClick)
                    .align(Alignment.CenterEnd)
                    .size(30.dp)
            )
        }
        CardListContent2(cardIds, onSelect, index)
        // Leaves 32dp of empty space under the list, inside the panel's padding.
        Spacer(modifier = Modifier.height(32.dp))
    }

}
