/*
 * When invoked, forwards navigator, viewModel, couponText, isLoading and state to
 * SubscriptionScaffold, passes changed with its lowest bit set through f0_2.q, and ignores the
 * second argument.
 */
package app.subscription

class ScreenContentLambda(private val navigator: j2.k_2, private val viewModel: app.calendar.ui.PopupState, private val couponText: String, private val isLoading: Boolean,private val state: NetworkMonitor, private val changed: Int) : (X.j_2, Int) -> Unit {

    override fun invoke(composer: X.j_2, p2: Int) {
        SubscriptionScaffold(
            navigator,
            viewModel,
            couponText,
            isLoading, state,
            composer,
            com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
        )
    }
}
