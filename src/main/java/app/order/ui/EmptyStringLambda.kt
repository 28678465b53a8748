/*
 * A shared String callback that discards every value it receives.
 */
package app.order.ui

object EmptyStringLambda : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Do Nothing
    }
}
