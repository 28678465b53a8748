/*
 * A click action that stores its item as the selected value and flips the expanded flag.
 */
package account.ui

import app.report2.DistributionSelectedItem
import androidx.compose.runtime.MutableState

class SelectItemAction(
    private val state: MutableState<DistributionSelectedItem?>,
    private val item: DistributionSelectedItem,
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        state.value = item
        // A true value becomes false, which closes an open menu.
        expanded.value = !expanded.value
    }
}
