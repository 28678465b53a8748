/*
 * Draws a saved payment card inside an outlined card, or a not-found message with a link when the
 * card is null. CardBody picks the branch. DetailedCard shows a BrandCard header, then two
 * equal-width columns with the masked last digits and the expiry date. BrandCard's icon buttons
 * take their content from the shared lambdas in CardSingletons.
 */
package app.calendar.ui

import androidx.compose.material3.ShapeDefaults
import app.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar.ui.components.LinkText
import app.calendar.ui.res.StringResources
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import app.checkout.model.CardInfo

@Composable
fun BrandCard(brand : String, icon: () -> Unit, action: (() -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically

    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        )  {
            // Passing null as the content description leaves the image undescribed, so
            // accessibility reads the brand name text beside it instead.
            Image(painterResource(StringResources.brandIcon(brand)), null, Modifier.size(36.dp))
            Spacer(Modifier.width(8.dp))
            Text(brand, color = ColorPalette.SlateGray, textAlign = TextAlign.Left, style = ThemeDefaults.defaults.titleMedium)
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        )  {
            IconButton(onClick = icon, content = CardSingletons.titleSlot)
            // A null action drops the second button. DetailedCard always passes null, so it shows
            // only one button.
            if (action != null) {
                IconButton(onClick = action, content = CardSingletons.iconSlot)
            }
        }
    }
}

@Composable
fun CardBody(upscaledCard: CardInfo?, onCard: () -> Unit, onRetry: () -> Unit) {
    if (upscaledCard == null) {
        //no card: show the retry prompt
        RetryPrompt(onRetry)
    } else {
        //render card
        DetailedCard(upscaledCard, onCard)
    }
}

@Composable
fun DetailedCard(
    card: CardInfo,
    onCard: () -> Unit
) {
    OutlinedCard(
        modifier = Modifier.clickable(role = Role.Button, onClick = onCard).fillMaxWidth(),
        shape = ShapeDefaults.Small,
        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, ColorPalette.GrayBlue)
    ) {
        BrandCard(card.brand, onCard, null)
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both columns take weight 1 with fill, so each gets half the row width whatever the
            // length of its text.
            Column(Modifier.weight(1.0f, true), Arrangement.Top, Alignment.Start) {
                Text(
                    stringResource(R.string.alipayCardLabel)
                    , color = ColorPalette.GrayBlue, fontWeight = FontWeight.Bold, style = ThemeDefaults.defaults.labelMedium
                )
                // Only lastNums follows the asterisks, e.g. "4242" gives "**** 4242".
                Text("**** " + card.lastNums, color = ColorPalette.SlateGray)
            }
            Column(Modifier.weight(1.0f,true),Arrangement.Top, Alignment.Start) {
                Text(
                    stringResource(R.string.googlePayLabel)
                    , color = ColorPalette.GrayBlue, fontWeight = FontWeight.Bold, style = ThemeDefaults.defaults.labelMedium
                )
                // Month and year are printed as they are, with no zero padding: 3 and 27 give "3 /
                // 27".
                Text("${card.expMonth} / ${card.expYear}", color = ColorPalette.SlateGray)
            }
        }
    }
}

@Composable
fun RetryPrompt(onRetry : ()->Unit){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.noCardFound),
            modifier = Modifier.padding(vertical = 12.dp),
            color = ColorPalette.SlateGray, textAlign = TextAlign.Left, style = ThemeDefaults.defaults.bodyMedium
        )
        Spacer(Modifier.width(6.dp))
        LinkText(
            text = stringResource(R.string.linkCard), style = ThemeDefaults.defaults.bodyMedium,
            onClick = onRetry
        )
    }

}
