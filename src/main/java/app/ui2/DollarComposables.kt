/*
 * Wraps DollarComposable in one stored lambda that can be passed wherever a composable slot is
 * expected.
 */
package app.ui2

import androidx.compose.runtime.Composable

object DollarComposables {
    val dollarComposable: @Composable() () -> Unit =
        { DollarComposable() }
}
