/*
 * Reads the host context's theme attributes once per theme and turns them into optional colors and
 * typography, which are then handed with content to A8.a_2.a around the given composable. Colors
 * are derived only when useDarkTheme is true. Typography is set only when useDarkThemeOverride is
 * true and a font attribute resolves. Whatever stays null falls back to the current w0_2.a_6 or
 * J3_2.b composition value. The host theme must define attribute index 9, or composing throws.
 */
package app.theme

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import N.E2_2
import N.F2_2
import N.I3_2
import N.J3_2
import N.v0_2
import N.w0_2
import app.theme.attributes.ThemeAttributes
import p0.u_2
import p0.w_2

object AppCompatThemeHelper {
    @Composable
    fun createAppCompatTheme(
        context: Context = LocalContext.current,
        useDarkTheme: Boolean = true,
        useDarkThemeOverride: Boolean = true,
        content: E2_2 = F2_2.a_6.current,
        composable: @Composable () -> Unit
    ) {
        val theme = context.theme
        // Keyed on the theme object only, so changing useDarkTheme or useDarkThemeOverride while
        // the theme stays the same keeps the earlier result.
        val themeParams = remember(theme) {
            val a = context.obtainStyledAttributes(ThemeAttrs.attributes)
            if (!a.hasValue(9)) {
                throw IllegalArgumentException("createAppCompatTheme requires the host context's theme to extend Theme.AppCompat")
            } else {
                var colors: v0_2? = null
                if (useDarkTheme) {
                    val initialColors =
                        when (a.getBoolean(8, true)) {
                            true -> w0_2.d(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095)
                            false -> w0_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095)
                        }

                    val primary = ThemeAttributes.b(a, 5)
                    val primaryVariant = ThemeAttributes.b(a, 6)
                    val onPrimary = ContrastColors.contrastColor(primary)
                    val secondary = ThemeAttributes.b(a, 3)
                    val onSecondary = ContrastColors.contrastColor(secondary)
                    val unspecified = u_2.h
                    var accent = ThemeAttributes.b(a, 1)
                    if (!u_2.c(accent, unspecified)) {
                        // drop the accent's transparency
                        accent = u_2.b(1.0F, accent)
                    }
                    // Surface comes from the starting set, not from a theme attribute, so only the
                    // choice made from index 8 changes it.
                    val surface = initialColors.h()
                    // the accent is used as a foreground only when it contrasts enough
                    val onSurface =
                        if (!u_2.c(accent, unspecified) && u1.a_2.b(w_2.h(accent), w_2.h(surface)) >= 4.5) {
                            accent
                        } else {
                            ContrastColors.contrastColor(surface)
                        }
                    val background = ThemeAttributes.b(a, 0)
                    // Follows the same rule as onSurface but is checked against the theme
                    // background: the accent qualifies only if it is specified and scores at least
                    // 4.5.
                    val onBackground =
                        if (!u_2.c(accent, unspecified) && u1.a_2.b(w_2.h(accent), w_2.h(background)) >= 4.5) {
                            accent
                        } else {
                            ContrastColors.contrastColor(background)
                        }
                    val error = ThemeAttributes.b(a, 4)
                    val onError = ContrastColors.contrastColor(error)

                    // Secondary fills two consecutive slots, and surface keeps the starting set's
                    // value.
                    colors =  v0_2.a(
                        initialColors,
                        primary,
                        primaryVariant,
                        secondary,
                        secondary,
                        background,
                        surface,
                        error,
                        onPrimary,
                        onSecondary,
                        onBackground,
                        onSurface,
                        onError,
                        4096,
                    )
                }

                var typography:I3_2?=null
                // 判断是否使用主题样式的字体，而不是系统样式的字体
                if(useDarkThemeOverride){
                    val fontFamily = ThemeAttributes.d(a, 7)
                       // fallback font family attribute
                        ?: ThemeAttributes.d(a, 2)

                    if(fontFamily!= null){
                        // Only the font family is set; the other style fields are passed as null.
                        typography = I3_2(fontFamily.fontFamily, null, null, null, null, null, null, 16382)
                    }
                }

                // Recycled only after every read, since a TypedArray must not be used once
                // recycled.
                a.recycle()
                ThemeParameters(colors, typography)
            }
        }

        A8.a_2.a(
            themeParams.colors ?: w0_2.a_6.current,
            themeParams.typography ?: J3_2.b.current,
            content
        ) {
            composable()
        }
    }
}
