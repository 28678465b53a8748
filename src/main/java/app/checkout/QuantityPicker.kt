/*
 * Resets a donation picker: it reports the donation's amount through the callback, un-bolds the
 * header and sets the selected index back to 0.
 */
package app.checkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import checkout.model.SchoolDonation

class QuantityPicker(
    private val onItemSelected: (Double?) -> Unit,
    private val state: SchoolDonation,
    private val headerBold: MutableState<Boolean>,
    private val itemIndex: MutableIntState
) {
    fun resetSelection() {
        onItemSelected(state.amount)

        headerBold.value = false
        itemIndex.intValue = 0
    }
}
