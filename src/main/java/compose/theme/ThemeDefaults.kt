package compose.theme

import R0.k_2
import R0.x_2
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.sp

/**
 * Theme defaults centralized in one place
 */
object ThemeDefaults {
    /**
     * Text style defaults
     */
    val defaults = Typography(
        bodyLarge = TextStyle(
            fontFamily = k_2.y,
            fontWeight = x_2.K_3,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp,
            lineBreak = LineBreak(
                LineBreak.Strategy.Balanced,
                LineBreak.Strictness.Loose,
                LineBreak.WordBreak.Default
            )
        ),
        bodyMedium = TextStyle(
            fontFamily = k_2.y,
            fontWeight = x_2.K_3,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp
        ),
        titleLarge = TextStyle(
            fontFamily = k_2.y,
            fontWeight = x_2.N,
            fontSize = 24.sp,
            lineHeight = 28.sp,
            letterSpacing = 0.sp
        ),
        labelSmall = TextStyle(
            fontFamily = k_2.y,
            fontWeight = x_2.L,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = 0.5.sp
        )
    )
}
