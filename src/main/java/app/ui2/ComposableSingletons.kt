/*
 * Holds three composable lambdas, each of which emits nothing.
 */
package app.ui2

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}

    val lambda3: @Composable () -> Unit = {}
}
