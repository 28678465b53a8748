package theme

import compose.theme.ColorPalette

/** Colour names the treat form and the add-on list read, on the app's palette. */
val AccentColor = ColorPalette.Green
val CheckedTrackColor = ColorPalette.LightMint
val TextColor = ColorPalette.SlateGray
val UncheckedTrackColor = ColorPalette.LightGray
val GroupTitleColor = ColorPalette.SlateGray
val RequiredLabelColor = ColorPalette.Red
