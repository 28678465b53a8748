package app.ui2

/**
 * No-op 0-arg lambda.
 */
object NoOpAction : () -> Unit {
    /**
     * A single shared instance serves as the default for onClick.
     */
    override fun invoke() {}
}
