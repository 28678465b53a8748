/*
 * Renders ThemeOptionList with the given name, themes and selection callback. flagsValue is not
 * passed on.
 */
package app.giftcard

import app.domain.LocationItem
import androidx.compose.runtime.Composable

class ThemeListContent(
    private val themeName: String,
    private val themes: List<LocationItem>,
    private val onThemeSelected: (LocationItem) -> Unit,
    private val flagsValue: Int
) {

    @Composable
    operator fun invoke() {
        ThemeOptionList(themeName, themes, onThemeSelected)
    }
}
