package app.giftcard

import kotlinx.coroutines.flow.update

internal class MessageUpdater(
    private val viewModel: SendGiftCardViewModel
) : (String) -> Unit {
    override fun invoke(message: String) {
        // The incoming string is stored in note, and the rest of the state is copied
        // unchanged.
        viewModel.uiStateFlow.update { state ->
            state.copy(note = message)
        }
    }
}
