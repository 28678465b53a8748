/*
 * Holds one shared composable lambda that draws nothing.
 */
package app.compose.dialog

import androidx.compose.runtime.Composable

object AlternateContentSingletons {
    val content = @Composable {}
}
