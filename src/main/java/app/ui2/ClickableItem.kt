/*
 * Renders one full-width tappable text row with a divider beneath, either for a LocationItem or
 * for a plain label. With an item, its text is shown and a tap hands it to onItemClick. Without
 * one, the text parameter is shown and a tap calls onEmptyClick.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import app.domain.LocationItem

@Composable
fun ClickableItem(
    item: LocationItem? = null,
    onItemClick: (LocationItem) -> Unit = NoOpItemClick,
    onEmptyClick: () -> Unit = EmptyClickAction,
    text: String = "",
    color: Color = ColorPalette.SlateGray,
) {
    Column(
        modifier = Modifier
            .clickable(
                onClick = {
                    if (item != null) onItemClick(item) else onEmptyClick()
                }
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .height(50.dp)
                .background(color = Color.White, shape = RectangleShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item?.text ?: text,
                style = ThemeDefaults.defaults.bodyMedium,
                color = color,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        HorizontalDivider()
    }
}

/**
 * These defaults are top-level vals, so every call that omits a callback gets the same no-op
 * function object.
 */
private val NoOpItemClick = fun(it: LocationItem) {}
private val EmptyClickAction = fun() {}
