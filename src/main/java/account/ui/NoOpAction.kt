package account.ui

/**
 * Lambda that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * Fits any () -> Unit parameter where nothing should happen.
     */
    override fun invoke() {
        // no-op
    }
}
