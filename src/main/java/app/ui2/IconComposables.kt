/*
 * Wraps IconComposable in one stored lambda, so every caller passing it as a slot gets the same
 * instance.
 */
package app.ui2

import androidx.compose.runtime.Composable

object IconComposables {
    val iconComposable: @Composable() () -> Unit =
        { IconComposable() }
}
