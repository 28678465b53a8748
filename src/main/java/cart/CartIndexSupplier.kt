/*
 * Each get call creates a new MutableIntState seeded with the stored index rather than returning a
 * shared one.
 */
package cart

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

class CartIndexSupplier(
    private val index: Int,
) {
    fun get(): MutableIntState = mutableIntStateOf(index)
}
