package theme

import compose.theme.ColorPalette

/** Colours the bottom bar reads. */
object AppColors {
    val accent = ColorPalette.Green
    val navContent = ColorPalette.SlateGray
}
