/*
 * Fills a lazy list in a fixed order: a title row, a search field, an optional caller-supplied
 * header slot, then one clickable row per location item. The title and search field are added only
 * when showHeader is true, while the header slot depends only on being non-null. Every row shares
 * the same focus requester, keyboard controller, focus state and callback.
 */
package account.ui

import D.LazyListScope
import F0.SoftwareKeyboardController
import X.MutableState
import app.domain.LocationItem
import app.cards.CardIndexLambda
import app.cart.TreatLunchCallbacks
import app.orderstatus.FocusState
import n0.FocusRequester
import androidx.compose.runtime.Composable

internal class LazyListBuilder(
  private val showHeader: Boolean,
  private val header: @Composable (() -> Unit)?,
  private val items: List<LocationItem>,
  private val title: String,
  private val focusRequester: FocusRequester,
  private val enabled: Boolean,
  private val placeholder: String,
  private val onValueChange: (String) -> Unit,
  private val value: String,
  private val disposable: SoftwareKeyboardController?,
  private val focusState: FocusState,
  private val focused: Boolean,
  private val focusedState: MutableState<Boolean>,
  private val onFocusChanged: (LocationItem) -> Unit
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    if (showHeader) {
      val labelItem = LabelItemContent(title)
      scope.item(
        key = null,
        contentType = null,
        content = labelItem
      )
    }

    if (showHeader) {
      val searchField = SearchFieldContent(focusRequester, enabled, placeholder, onValueChange, value)
      scope.item(
        key = null,
        contentType = null,
        content = searchField
      )
    }

    if (header != null) {
      scope.item(
        key = null,
        contentType = null,
        content = ContentSlotItem(header)
      )
    }

    val itemCount = items.size
    // showHeader, not enabled, is passed as the rows' enabled flag, so a row click requests focus
    // only when the search field holding the focus requester exists.
    scope.items(
      count = itemCount,
      key = TreatLunchCallbacks(3, items),
      contentType = CardIndexLambda(3, items),
      itemContent = ItemListContent3(items, disposable, showHeader, focusRequester, focusState, focused, focusedState, onFocusChanged)
    )
  }
}
