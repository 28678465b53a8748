/*
 * Draws a 28 dp icon for the card's brand, with no content description, falling back to an empty
 * brand string when the card or its brand is null.
 */
package app.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.checkout.model.Card
import app.calendar.ui.res.StringResources

@Composable
private fun ApiErrorTextContent(apiResponse: Card?) {
        Image(
            painter = painterResource(
                StringResources.brandIcon(apiResponse?.brand ?: "")
            ),
            contentDescription = null,
            modifier = Modifier.size(28.dp)
        )
}
