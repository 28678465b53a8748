package app.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.calendar.ui.BrandCard
import app.checkout.model.Card
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import app.R

/**
 * Body of a saved card's outlined card: brand header, card number, expiry date,
 * nickname and the "default" switch.
 */
@Composable
fun PaymentCardContent(
    card: Card,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onDefaultChanged: (Boolean) -> Unit
) {
    BrandCard(card.brand, onEdit, onDelete)
    // Each label uses labelColor, labelWeight and typography.labelMedium, except the default switch
    // label, which uses typography.labelLarge.
    val labelColor = ColorPalette.GrayBlue
    val labelWeight = FontWeight.Bold
    val typography = ThemeDefaults.defaults
    val valueColor = ColorPalette.SlateGray
    val spacing = 8.dp
    // Outer column
    Column(Modifier.padding(horizontal = 16.dp)) {
        // Card number column
        Column {
            Text(stringResource(R.string.card_2), color = labelColor, fontWeight = labelWeight, style = typography.labelMedium)
            Text(card.last4Formatted, color = valueColor)
        }
        // Expiry date column
        Column(Modifier.padding(top = spacing)) {
            Text(stringResource(R.string.expiry_date), color = labelColor, fontWeight = labelWeight, style = typography.labelMedium)
            Text(card.expirationDateFormatted, color = valueColor)
        }
        // Row holding the nickname and the default switch
        Row(Modifier.fillMaxWidth().padding(vertical = spacing), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            // Only the nickname column carries this weight, so it takes the row width left
            // after the default switch row.
            Column(Modifier.weight(1.0f)) {
                Text(stringResource(R.string.card_nickname), color = labelColor, fontWeight = labelWeight, style = typography.labelMedium)
                // A null customName shows an empty value, so the nickname label still appears.
                Text(card.customName ?: "", color = valueColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // Default switch row
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.default_), color = labelColor, fontWeight = labelWeight, style = typography.labelLarge)
                Spacer(Modifier.width(spacing))
                // A null isDefault draws the switch unchecked.
                val checked = card.isDefault ?: false
                // Only a card that is not yet the default can be switched on
                val enabled = card.isDefault == false
                val switchColors = SwitchDefaults.colors(labelColor, ColorPalette.Green, labelColor, ColorPalette.LightGray)
                Switch(checked, onDefaultChanged, enabled = enabled, colors = switchColors)
            }
        }
    }
}
