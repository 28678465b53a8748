package app.checkout.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import checkout.model.GiftCardListItem

/** Click callbacks: leaves the screen unless it was saved, or passes an item's id on. */
internal class ActionRunner(
    private val receiver: Any?,
    private val kind: Int,
    private val captured: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 pops the back stack only while isSuccess is false. Any other kind passes the
            // item's id, possibly null, to the callback.
            0 -> if (!(captured as State<NewProfileUiState>).value.isSuccess) (receiver as NavController).popBackStack()
            else -> (receiver as (Int?) -> Unit).invoke((captured as GiftCardListItem).id)
        }
    }
}
