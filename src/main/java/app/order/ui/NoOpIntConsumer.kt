/*
 * An Int callback that ignores its argument; @JvmField exposes NO_OP to Java callers as a static
 * field.
 */
package app.order.ui

class NoOpIntConsumer : Function1<Int, Unit> {
    companion object {
        @JvmField
        val NO_OP = NoOpIntConsumer()
    }

    override fun invoke(p1: Int) {
        // ignore
    }
}
