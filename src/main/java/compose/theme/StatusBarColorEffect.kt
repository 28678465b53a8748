package compose.theme

import android.app.Activity
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.ui.graphics.Color

/**
 * Sets the status bar color and the dark/light appearance of the status bar
 * depending on the theme
 */
class StatusBarColorEffect(private val view: View, private val isDarkTheme: Boolean) : () -> Unit {

    override operator fun invoke() {
        // Throws ClassCastException when the view's context is not an Activity.
        val window = (view.context as Activity).window

        window.statusBarColor = (if (isDarkTheme) Color.Black else Color.White).toArgb()

        val wic = WindowInsetsControllerCompat(window, view)
        // True requests dark icons for a light bar, so dark themes get light icons.
        wic.isAppearanceLightStatusBars = !isDarkTheme
    }
}
