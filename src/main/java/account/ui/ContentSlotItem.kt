/*
 * Adapts a plain composable slot into a lazy list item, ignoring the item scope.
 */
package account.ui

import D.LazyItemScope
import androidx.compose.runtime.Composable

internal class ContentSlotItem(
  private val content: @Composable () -> Unit
) : @Composable LazyItemScope.() -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    content()
  }
}
