/*
 * Keeps a CreditCardDto in Compose state and reports its count through CountProvider.
 */
package app.state2

import androidx.compose.runtime.mutableStateOf

class ValueHolder(initial: CreditCardDto) : CountProvider {
    private val state = mutableStateOf(initial)
    override val count: Int get() = state.value.count
    /**
     * Reading this before it is assigned throws.
     */
    lateinit var onChange: (CreditCardDto) -> Boolean
}
