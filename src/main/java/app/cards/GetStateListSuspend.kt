/*
 * Fetches the state list for stateParam and stores it in the screen state. An error sets the
 * message and isError but, unlike the other loaders, leaves isLoading untouched.
 */
package app.cards

import e8.Holder
import kotlinx.coroutines.flow.update
import network.ApiResult

class GetStateListSuspend(
    private val viewModel: NewCardScreenViewModel,
    private val stateParam: Int,
) {
    suspend operator fun invoke() {
        val repository = viewModel.stateListRepository.repository
        when (val result = repository.fetchMenuByDay(stateParam)) {
            is ApiResult.Success -> {
                // Only stateList changes; the selected state is kept.
                viewModel.mutableState.update { state ->
                    state.copy(stateList = Holder(result.value))
                }
            }

            is ApiResult.Error -> {
                viewModel.mutableState.update { state ->
                    state.copy(
                        apiMessage = result.message,
                        isError = true,
                    )
                }
            }

            else -> Unit
        }
    }
}
