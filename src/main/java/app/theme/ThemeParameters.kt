/*
 * Holds the derived colors and typography; AppCompatThemeHelper replaces a null with the current
 * composition value.
 */
package app.theme

import N.I3_2
import N.v0_2

data class ThemeParameters(
    val colors: v0_2?,
    val typography: I3_2?,
)
