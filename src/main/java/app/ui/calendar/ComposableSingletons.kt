/*
 * Holds one shared composable lambda that draws a Divider in a lazy list item.
 */
package app.ui.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui2.Divider

internal object ComposableSingletons {
  val lambda: @Composable LazyItemScope.() -> Unit = {
      Divider()
  }
}
