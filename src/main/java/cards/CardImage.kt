package cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

/**
 * A gift card's picture. The app has no image loader, so the card is a plain placeholder shape in
 * the card's proportions.
 */
@Composable
fun CardImage(imageUrl: String?, code: String?) {
    Box(Modifier.fillMaxWidth().aspectRatio(1.6f).background(ColorPalette.GrayBlue, RoundedCornerShape(8.dp)))
}
