/*
 * Fixed brand colors written as 0xAARRGGBB values with full alpha; four of them feed the light
 * color scheme of SystemBarsHost.
 */
package compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors used by the app theme
 */
object ColorPalette {
    /**
     * Primary color of SystemBarsHost.defaultStyle.
     */
    val Green = Color(0xFF26C895)
    val LightMint = Color(0xFFDDFFF4)
    val SlateGray = Color(0xFF4B5577)
    val Red = Color(0xFFE52026)
    val Salmon = Color(0xFFE9787C)
    val GrayBlue = Color(0xFF7F89A8)
    val LightGray = Color(0xFFE2EAED)
    /**
     * Background color of SystemBarsHost.defaultStyle.
     */
    val OffWhite = Color(0xFFFBFEFF)
    val PaleBlueGray = Color(0xFFD4D9E8)
    val SkyBlue = Color(0xFF6AB1F3)
    val Orange = Color(0xFFF67F1D)
    val SilverGray = Color(0xFFB7BCCD)
    val OliveGreen = Color(0xFFB1CC5E)
    val Cream = Color(0xFFFFFDF4)
    val Snow = Color(0xFFF7F9FA)
    val Yellow = Color(0xFFF4C225)
    val paidColor = Color(0xFF7E57C2)
    /**
     * Secondary color of SystemBarsHost.defaultStyle.
     */
    val PurpleGray = Color(0xFF625B71)
    /**
     * Tertiary color of SystemBarsHost.defaultStyle.
     */
    val DustyPink = Color(0xFF7D5260)
}
