/*
 * Renders the row at a given index as a clickable item whose click handler is a FocusChangeHandler
 * built from the shared focus and keyboard state. The handler is remembered, so it is rebuilt only
 * when one of its inputs changes.
 */
package account.ui

import D.LazyItemScope
import F0.SoftwareKeyboardController
import X.MutableState
import app.domain.LocationItem
import app.orderstatus.FocusState
import app.ui2.ClickableItem
import n0.FocusRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ItemListContent3(
  private val items: List<LocationItem>,
  private val disposable: SoftwareKeyboardController?,
  private val enabled: Boolean,
  private val focusRequester: FocusRequester,
  private val focusState: FocusState,
  private val focused: Boolean,
  private val focusedState: MutableState<Boolean>,
  private val onFocusChanged: (LocationItem) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    val onClick = remember(
      disposable, enabled, focusRequester, focusState, focused, focusedState, onFocusChanged
    ) {
      // Arguments are positional, so enabled becomes the handler's requestFocus and focused
      // becomes its isEnabled.
      FocusChangeHandler(disposable, enabled, focusRequester, focusState, focused, onFocusChanged, focusedState)
    }

    ClickableItem(items[index], onClick)
  }
}
