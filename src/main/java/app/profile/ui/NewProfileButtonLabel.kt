/*
 * Supplies the label for the new-profile button as a reusable RowScope composable lambda, which
 * ProfilesScreenAddButton passes as the TextButton content.
 */
package app.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.R
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/** Label shown inside the new-profile text button. */
internal object NewProfileButtonLabel {
    /**
     * Typed as a RowScope extension so it fits TextButton's content slot; fillMaxWidth with
     * TextAlign.Center centres the bold text across the button's fixed width.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.new_profile_button_label),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.SlateGray,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = ThemeDefaults.defaults.titleMedium,
        )
    }
}
