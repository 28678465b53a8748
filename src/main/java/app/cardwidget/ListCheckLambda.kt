package app.cardwidget

// Receives a List and does nothing with it
object ListCheckLambda : (List<*>) -> Unit {
    /**
     * Accepts any list, including an empty one, and has no effect.
     */
    override fun invoke(p1: List<*>) {}
}
