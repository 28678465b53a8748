package compose.theme

import androidx.compose.ui.graphics.Color

/** Text colours read by the account screens: main text and secondary labels. */
val PrimaryTextColor: Color = ColorPalette.SlateGray
val SecondaryTextColor: Color = ColorPalette.GrayBlue
