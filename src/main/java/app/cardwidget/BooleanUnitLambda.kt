package app.cardwidget

// Callback that ignores the Boolean it receives
object BooleanUnitLambda : (Boolean) -> Unit {
    /**
     * Calling this has no effect; the Boolean argument is accepted and discarded.
     */
    override fun invoke(p1: Boolean) {}
}
