/*
 * Lays out a card picker section as a white rounded column capped at 80% of the available height.
 * It holds an uppercase centred title with an add icon at its end, then a lazy list of card rows,
 * then a bottom spacer. The add and selection callbacks are passed through unchanged: the icon and
 * every row share onAddCard, and each row reports its own card through onCardSelected.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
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
import app.checkout.model.SelectedPlace
import app.ui.theme.TitleColor
import compose.theme.ThemeDefaults

@Composable
fun CardsSectionContent(
    title: String,
    cards: List<SelectedPlace>,
    onAddCard: () -> Unit,
    onCardSelected: (SelectedPlace) -> Unit
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(28))
            .background(Color.White)
            .fillMaxHeight(0.8f)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box overlays title and icon, so the title stays centred across the full width while
        // the icon pins to the end edge.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = title.uppercase(),
                modifier = Modifier.align(Alignment.Center),
                color = TitleColor,
                textAlign = TextAlign.Center,
                style = ThemeDefaults.defaults.titleMedium
            )
            Icon(
                painter = painterResource(2131165501),
                contentDescription = stringResource(2131820678),
                modifier = Modifier
                    .clickable(onClick = onAddCard)
                    .align(Alignment.CenterEnd)
                    .size(30.dp)
            )
        }
        // CardListContent extends LazyListScope, so it can only be called inside this LazyColumn's
        // content lambda.
        LazyColumn(verticalArrangement = Arrangement.Top) {
            CardListContent(
                cards = cards,
                onCardSelected = onCardSelected,
                onAddCard = onAddCard
            )
        }
        // Leaves 32dp below the list inside the clipped white background.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
