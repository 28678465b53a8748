/*
 * Binds an index and a flag to a two-argument action, giving a no-argument callback.
 */
package app.ui2

class ParamLambda(
    private val action: (Int, Boolean) -> Unit,
    private val index: Int,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        action(index, enabled)
    }
}
