package app.subscription

/**
 * No-argument callback that unsubscribes the order (the view model's former loadData).
 */
data class ViewModelFunctionReference(
    private val viewModel: SubscriptionIndividualOrderViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.unsubscribeOrder()
    }
}
