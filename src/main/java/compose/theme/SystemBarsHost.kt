package compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView

/**
 * Applies the app color scheme and the system bar appearance to Compose content
 */
object SystemBarsHost {

    /**
     * Color scheme used by [systemBars]
     */
    val defaultStyle = lightColorScheme(
        primary = ColorPalette.Green,
        secondary = ColorPalette.PurpleGray,
        tertiary = ColorPalette.DustyPink,
        background = ColorPalette.OffWhite,
    )

    /**
     * Sets the system bar appearance and the theme for the Compose content
     *
     * @param isDarkTheme Whether the dark theme is used for the system bars
     * @param content Composable content to wrap
     */
    @Composable
    fun systemBars(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        val view = LocalView.current
        // Skipped in edit mode, such as layout previews, so the status bar effect never runs
        // there.
        if (!view.isInEditMode) {
            // SideEffect runs after each successful recomposition, so the bar appearance follows
            // isDarkTheme changes.
            SideEffect(StatusBarColorEffect(view, isDarkTheme))
        }

        // The scheme is always the light defaultStyle; isDarkTheme only changes the status bar
        // colour and icons.
        MaterialTheme(
            colorScheme = defaultStyle,
            typography = ThemeDefaults.defaults,
            content = content
        )
    }
}
