/*
 * A no-argument callback chosen by caseIndex. Cases 0 and 1 call p on the receiver, and any other
 * case calls close on a ScreenController.
 */
package app.cards

internal class CardScreenFunctionReference(
    private val caseIndex: Int,
    private val receiver: Any
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> (receiver as j2.k_2).p()
            1 -> (receiver as j2.k_2).p()
            else -> (receiver as ScreenController).close()
        }
    }
}
