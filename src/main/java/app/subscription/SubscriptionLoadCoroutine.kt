/*
 * Coroutine body that shows the order screen's apiMessage, or an empty string when null, then pops
 * the back stack; unlike the other message coroutines, it leaves apiMessage set.
 */
package app.subscription

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import kotlinx.coroutines.CoroutineScope

data class SubscriptionLoadCoroutine(
    private val messagePresenter: PopupState,
    private val navController: NavController,
    private val uiState: State<SubscriptionIndividualOrderUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        messagePresenter.showMessage(uiState.value.apiMessage ?: "")
        navController.popBackStack()
    }
}
