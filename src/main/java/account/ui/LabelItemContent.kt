/*
 * Lazy list item that shows the given label through PhoneNumberText, ignoring the item scope.
 */
package account.ui

import D.LazyItemScope
import androidx.compose.runtime.Composable

internal class LabelItemContent(private val label: String) : @Composable LazyItemScope.() -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    PhoneNumberText(label)
  }
}
