package app.subscription

/**
 * No-argument callback that reloads the screen data wherever a () -> Unit is expected.
 */
data class ViewModelFunctionReference(
    private val viewModel: SubscriptionScreenViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadData()
    }
}
