/*
 * Zero-argument callback that casts owner and argument to the types its kind needs and then acts
 * on them, for example toggling an order's repeat state, selecting an order or starting a profile
 * deletion. Each kind pairs with one owner/argument combination, and mismatched types throw
 * ClassCastException when invoked.
 */
package app.subscription

import X.b0_2
import X.c1_2
import X.k_2
import androidx.lifecycle.C_2
import androidx.lifecycle.s_2
import androidx.lifecycle.viewModelScope
import app.order2.OrderStore
import app.orders.OrderViewModel
import app.profile.ui.DeleteProfileContinuation
import app.profile.ui.ProfilesUiState
import app.profile.ui.ProfilesViewModel
import checkout.model.ShoppingCartOrder
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Several callbacks share this class; kind selects the one that runs.
class DispatchLambda2(
    val owner: Any?,
    val kind: Int,
    val argument: Any?,
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val order = owner as ShoppingCartOrder
                val orderId = order.id
                val vm = argument as SubscriptionIndividualOrderViewModel
                // Toggles by id: an order already marked repeated is cancelled, otherwise it is
                // repeated.
                if (order.isRepeated) vm.cancelRepeatOrder(orderId) else vm.repeatOrder(orderId)
            }
            1 -> {
                val entry = owner as s_2
                val dest = argument as C_2
                entry.c(dest)
            }
            2 -> {
                val session = argument as OrderStore
                val id = session.eventId
                val vm = owner as OrderViewModel
                // Selects by the session's eventId with a null second argument, then selects the
                // order by the same id.
                vm.selectLesson(id, null)
                vm.selectOrderById(session.eventId)
            }
            3 -> {
                // Reads the state value current at invoke time, not at the time the callback was
                // built.
                val uiState = (argument as c1_2<ProfilesUiState>).value
                val target = uiState.profileToDelete
                val profileId = target?.id
                val vm = owner as ProfilesViewModel
                // With no profile pending deletion nothing happens and the dialogs stay as they
                // are.
                if (profileId != null) {
                    // The state is updated before the coroutine is launched, so loading is shown
                    // and both dialogs are closed before DeleteProfileContinuation starts.
                    vm._uiState.update {
                        it.copy(isLoading = true, showDeleteDialog = false, showErrorDialog = false)
                    }
                    vm.viewModelScope.launch(
                        block = DeleteProfileContinuation(vm, profileId, null),
                    )
                }
            }
            else -> {
                val change = argument as b0_2
                val content = change.a
                val key = change.g
                val from = change.b
                val to = owner as k_2
                k_2.K(to, content, key, from)
            }
        }
    }
}
