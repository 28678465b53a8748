/*
 * Two clearing actions picked by invokeReader. Index 0 passes null to close the single-order
 * dialog, and any other index clears the selected profile.
 */
package app.cart.paid

import app.profile.ui.ProfilesViewModel

class PaidOrderDelegateReference(
    private val viewModel: Any,
    private val invokeReader: Int,
) : () -> Unit {
    override fun invoke() {
        when (invokeReader) {
            0 -> (viewModel as PaidOrderDetailsViewModel).updateSingleOrderDialog(null)

            else -> (viewModel as ProfilesViewModel).selectProfile(
                null
            )
        }
    }
}
