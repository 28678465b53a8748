/*
 * Hides the software keyboard when one exists, then runs the supplied dispose callback.
 */
package account.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DisposeAndInvoke(
  private val disposable: SoftwareKeyboardController?,
  private val onDispose: () -> Unit
) : () -> Unit {
  override fun invoke() {
    disposable?.hide()
    onDispose()
  }
}
