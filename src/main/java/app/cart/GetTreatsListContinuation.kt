package app.cart

import kotlinx.coroutines.CoroutineScope

/** The coroutine body TreatLunchEffect launches: loads the treats list. */
class GetTreatsListContinuation(private val viewModel: TreatLunchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getTreatsList()
}
