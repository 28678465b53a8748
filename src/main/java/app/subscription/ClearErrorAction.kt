/*
 * Resets the captured view model's page index to null when invoked.
 */
package app.subscription

class ClearErrorAction(private val capture0: SubscriptionIndividualOrderViewModel) : () -> Unit {
    override fun invoke() {
        capture0.setPageIndex(null)
    }
}
