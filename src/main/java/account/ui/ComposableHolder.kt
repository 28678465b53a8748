/*
 * Wraps HintTextContent in one shared, untracked composable lambda instance under a fixed key.
 */
package account.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val ComposableHolder: ComposableLambda = composableLambdaInstance(
    key = 1757796492,
    tracked = false,
    block = HintTextContent
)
