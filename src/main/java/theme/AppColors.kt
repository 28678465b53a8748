package theme

import compose.theme.ColorPalette

/** Colours the bottom bar and the notification banners read. */
object AppColors {
    val accent = ColorPalette.Green
    val navContent = ColorPalette.SlateGray
    val bannerBackground = ColorPalette.Cream
    val textPrimary = ColorPalette.SlateGray
}
