/*
 * Lazy list item with a single-line text input bound to value and onValueChange, attached to the
 * shared focus requester so row clicks can move focus into it. When enabled is false the input
 * receives isHidden, and the placeholder text is supplied as its hint slot.
 */
package account.ui

import D.LazyItemScope
import K.KeyboardOptions
import n0.FocusRequester
import app.ui2.InputField
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

internal class SearchFieldContent(
  private val focusRequester: FocusRequester,
  private val enabled: Boolean,
  private val value: String,
  private val onValueChange: (String) -> Unit,
  private val placeholder: String
) : @Composable LazyItemScope.() -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    // The padding sits on the wrapping row, so the field's fillMaxWidth fills only the width left
    // inside the end inset.
    val inputFieldModifier = Modifier.padding(top = 16.dp, end = 16.dp)

    Row(
      modifier = inputFieldModifier
    ) {
      InputField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
          .focusRequester(focusRequester)
          .fillMaxWidth(),
        isHidden = !enabled,
        hint = ItemTextContent(placeholder),
        textViewType = KeyboardOptions(keyboardType = KeyboardType.Text),
        singleLine = true
      )
    }
  }
}
