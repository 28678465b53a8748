/*
 * Draws a rounded category card: an upper-cased title with a tappable icon, a lazy list of the
 * items, then bottom space. Item taps go to onItemClick. The icon and the list's column-level
 * click both go to onMoreClick.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.report.ReasonListContent
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import app.domain.LocationItem

@Composable
private fun CategorySectionContent(
    title: String,
    items: List<LocationItem>,
    onItemClick: (LocationItem) -> Unit,
    onMoreClick: () -> Unit,
) {
    // clip comes first, so the rectangular background painted next is cut to the 28dp rounded
    // corners; with background before clip the corners would stay square. Padding after background
    // keeps the 16dp inset inside the coloured area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(28.dp))
            .background(color = Color.d, shape = RectangleShape)
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.m
    ) {
        // The Box holds the title and icon in one full-width strip, each placed by its own align
        // modifier.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.a
        ) {
            // The whole title is converted, so "Parks" shows as "PARKS".
            Text(
                text = title.uppercase(),
                modifier = Modifier.align(Alignment.d),
                style = ThemeDefaults.defaults.titleLarge,
                color = ColorPalette.SlateGray,
                textAlign = TextAlign.Center
            )
            // clickable is applied before size, so the tappable area is the icon's 30dp box.
            Icon(
                painter = painterResource(2131165501),
                contentDescription = stringResource(2131820678),
                modifier = Modifier
                    .clickable(onClick = onMoreClick)
                    .align(Alignment.e)
                    .size(30.dp)
            )
        }
        // The lambda returned by ReasonListContent becomes the list's content, so the rows and
        // their use of both callbacks are decided there.
        LazyColumn(
            verticalArrangement = Arrangement.c,
            content = ReasonListContent(
                items = items,
                onItemClick = onItemClick,
                onColumnClick = onMoreClick
            )
        )
        Spacer(Modifier.height(32.dp))
    }
}
