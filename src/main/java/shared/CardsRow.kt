package shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.checkout.model.CardInfo
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * The card a payment goes on: the default card (brand, last digits, expiry) opening the saved
 * cards, or, without one, a link to add a card.
 */
@Composable
fun CardsRow(activeCard: CardInfo?, onAllCardsClick: () -> Unit, onNewCardClick: () -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        if (activeCard != null) {
            Text(
                "${activeCard.brand} •••• ${activeCard.lastNums}  ${activeCard.expMonth}/${activeCard.expYear}",
                Modifier.weight(1f).clickable(onClick = onAllCardsClick),
                color = ColorPalette.SlateGray, style = ThemeDefaults.defaults.bodyLarge
            )
        } else {
            Text(
                stringResource(R.string.add_card), Modifier.clickable(onClick = onNewCardClick),
                color = ColorPalette.Green, style = ThemeDefaults.defaults.bodyLarge
            )
        }
    }
}
