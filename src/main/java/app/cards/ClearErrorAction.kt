/*
 * Click callback that turns saving off on the new-card view model.
 */
package app.cards

class ClearErrorAction(
    private val viewModel: NewCardScreenViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setSaveEnabled(false)
    }
}
