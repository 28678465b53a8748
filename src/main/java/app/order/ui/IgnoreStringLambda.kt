/*
 * A singleton String callback whose invoke does nothing with its argument.
 */
package app.order.ui

object IgnoreStringLambda : Function1<String, Unit> {
    override fun invoke(it: String) {
        // ignore
    }
}
