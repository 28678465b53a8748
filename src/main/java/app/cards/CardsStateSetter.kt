package app.cards

import app.util.Event
import kotlinx.coroutines.flow.update

class CardsStateSetter(
    private val viewModel: NewCardScreenViewModel,
) : Function2<k9.I_2.c_2, k9.i_2, Unit> {
    /**
     * Replaces both fields in one atomic update, so observers never see only one of them changed.
     */
    override fun invoke(p1: k9.I_2.c_2, p2: k9.i_2) = viewModel.mutableState.update {
        it.copy(cardFormValues = Event(p1), cardParams = Event(p2))
    }
}
