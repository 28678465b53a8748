package theme

import compose.theme.ColorPalette

/** Background of the notice cards (the inactive-profile notice); the banners' cream. */
val cardBackground = ColorPalette.Cream
