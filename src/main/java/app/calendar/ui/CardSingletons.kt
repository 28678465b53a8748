/*
 * Keeps two shared composable lambdas that BrandCard uses as icon-button content. Each draws a
 * 24dp slate-gray icon with a string resource as its content description.
 */
package app.calendar.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import app.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.theme.ColorPalette

object CardSingletons {
    /**
     * Draws the built-in filled Edit icon with the alipayCard string as its description. BrandCard
     * always shows it.
     */
    val titleSlot: @Composable () -> Unit = { CardTitleText() }
    /**
     * Draws a drawable resource with the editTitleDesc description. It appears only when BrandCard
     * gets a non-null action.
     */
    val iconSlot: @Composable () -> Unit = { CardIconLabel() }

    @Composable
    private fun CardTitleText() {
        Icon(
            Icons.Filled.Edit,
            stringResource(R.string.alipayCard),
            Modifier.size(24.dp),
            ColorPalette.SlateGray
        )
    }

    @Composable
    private fun CardIconLabel() {
        Icon(
            painterResource(R.drawable.media_vector_2),
            stringResource(R.string.editTitleDesc),
            Modifier.size(24.dp),
            ColorPalette.SlateGray
        )
    }
}
