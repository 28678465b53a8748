/*
 * Handles a row click by hiding the keyboard, optionally requesting focus, then passing the item
 * to onFocusChanged; under a defined focus state, an empty item while not enabled only raises
 * focusedState.
 */
package account.ui

import F0.SoftwareKeyboardController
import X.MutableState
import app.domain.LocationItem
import app.orderstatus.FocusState
import n0.FocusRequester

internal class FocusChangeHandler(
  private val disposable: SoftwareKeyboardController?,
  private val requestFocus: Boolean,
  private val focusRequester: FocusRequester,
  private val focusState: FocusState,
  private val isEnabled: Boolean,
  private val onFocusChanged: (LocationItem) -> Unit,
  private val focusedState: MutableState<Boolean>
) : (LocationItem) -> Unit {
  override fun invoke(location: LocationItem) {
    disposable?.hide()
    if (requestFocus) {
      focusRequester.requestFocus()
    }

    if (focusState != FocusState.Undefined) {
      val locationItem = location.details
      // Such items only set the flag instead of being passed on
      if (locationItem?.value == null && locationItem != null && locationItem.count == 0 && !isEnabled) {
        focusedState.value = true
        return
      }
    }

    onFocusChanged(location)
  }
}
