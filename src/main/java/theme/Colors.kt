package theme

import compose.theme.ColorPalette

/** Colour names the treat form reads, on the app's palette. */
val AccentColor = ColorPalette.Green
val CheckedTrackColor = ColorPalette.LightMint
val TextColor = ColorPalette.SlateGray
val UncheckedTrackColor = ColorPalette.LightGray
