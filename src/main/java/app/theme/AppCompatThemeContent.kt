/*
 * Captures the arguments for AppCompatThemeHelper.createAppCompatTheme so that invoke can later
 * apply that theme around composable, passing each field in the same order.
 */
package app.theme

import android.content.Context
import androidx.compose.runtime.Composable
import N.E2_2

class AppCompatThemeContent(
    val context: Context,
    val useDarkTheme: Boolean,
    val useDarkThemeOverride: Boolean,
    val content: E2_2,
    val composable: @Composable () -> Unit,
    val flags: Int,
) {
    @Composable
    operator fun invoke() {
        AppCompatThemeHelper.createAppCompatTheme(context, useDarkTheme, useDarkThemeOverride, content) {
            composable()
        }
    }
}
