/*
 * Holds one shared composable lambda for a button's row content, which draws the pay string as
 * small label text.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import compose.theme.ThemeDefaults

object ButtonSingletons {

    /**
     * Created once with the object, so every caller passes the same lambda instance instead of a
     * new one.
     */
    val labelSlot: @Composable RowScope.() -> Unit = { ButtonLabel() }

    @Composable
    private fun RowScope.ButtonLabel() {
        Text(
            text = stringResource(R.string.pay),
            style = ThemeDefaults.defaults.labelSmall
        )
    }
}
