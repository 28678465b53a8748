/*
 * Shared empty composable that DialogComposeView shows before any content is set.
 */
package app.compose.dialog

import androidx.compose.runtime.Composable

object ContentSingletons {
    val content = @Composable {}
}
