package app.cart.inCart

/**
 * No-argument callback that toggles the delete dialog and clears the selected order.
 */
class ShowDeleteDialogReference(private val viewModel: OrderDetailsViewModel) : () -> Unit {
    override fun invoke() {
        // showDeleteDialog flips visibility, so calling this while the dialog shows hides it.
        viewModel.showDeleteDialog(orderId = null, isRepeated = null)
    }
}
