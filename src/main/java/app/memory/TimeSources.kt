/*
 * Supplies wall-clock milliseconds through a function value, so callers read the time via
 * currentTime.
 */
package app.memory

object TimeSources {
    @JvmField
    val currentTime: () -> Long = CurrentTimeMillisFunction

    private object CurrentTimeMillisFunction : () -> Long {
        override fun invoke(): Long = System.currentTimeMillis()
    }
}
