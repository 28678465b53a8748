/*
 * Binds a fixed index to onSelect, making a no-argument callback.
 */
package app.cards

class StepSelectLambda(
    private val onSelect: (Int) -> Unit, private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}
