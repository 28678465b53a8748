/*
 * Wraps the shared LoadingStateContent instance once under a fixed key, so every reader of
 * loadingContent gets the same wrapper.
 */
package app.ui.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object LoadingComposables {
    @JvmField
    val loadingContent: ComposableLambda =
        composableLambdaInstance(
            2125430138,
            false,
            LoadingStateContent.instance
        )
}
