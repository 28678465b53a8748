/*
 * Wraps TrailingTextContent in one shared, untracked composable lambda instance under a fixed key.
 */
package account.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val TrailingComposableHolder: ComposableLambda = composableLambdaInstance(
    key = -1722153505,
    tracked = false,
    block = TrailingTextContent
)
