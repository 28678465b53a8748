/*
 * Invoking it clears the repeated-order modal by passing null.
 */
package app.cart.paid

class PaidOrdersRefreshAction(
    private val viewModel: PaidOrderDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateRepeatedOrderModal(null)
    }
}
