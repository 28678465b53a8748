/*
 * Holds two composable lambdas: one for the top bar icon and one for the button label. Each is
 * built once under its own fixed key from a shared content singleton, so all callers reuse the
 * same wrappers.
 */
package app.ui.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ResourceComposables {
    @JvmField
    val topBarIconContent: ComposableLambda =
        composableLambdaInstance(-1448355750, false, TopBarIconContent.instance)

    @JvmField
    val buttonLabelContent: ComposableLambda =
        composableLambdaInstance(
            72907088,
            false,
            ButtonLabelContent.instance
        )
}
