package app.subscription

/**
 * No-argument callback that reloads the screen data wherever a () -> Unit is expected.
 */
data class ViewModelFunctionReference(
    private val viewModel: SubscriptionIndividualOrderViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadData()
    }
}
