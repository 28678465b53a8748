/*
 * Selects the CartTab whose ordinal equals the stored index, which must be in range, and then
 * overwrites the index with -1.
 */
package cart

import androidx.compose.runtime.MutableIntState

class CartStateSyncEffect(
    private val viewModel: CartViewModel,
    private val initialTab: MutableIntState,
) {
    suspend fun run() {
        viewModel.selectTab(CartTab.entries[initialTab.intValue])
        initialTab.intValue = -1
    }
}
