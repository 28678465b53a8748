/*
 * One-argument callback whose behaviour is chosen by kind: it navigates to treat details, adds an
 * item to the review orders, removes a fragment from a container view, maps a list index to a
 * location id, or tests equality with the captured value. The captured object and the argument are
 * cast per branch, so each kind needs matching types or a ClassCastException follows.
 */
package app.cart

import android.net.Uri
import androidx.fragment.app.FragmentContainerView
import e8.Holder
import app.domain.LocationItem
import app.order2.OrderedItemDetails
import app.orders.review.ReviewOrdersSharedUiState
import app.orders.review.ReviewOrdersViewModel
import checkout.model.Treat
import j2.k_2
import o6.i_2

class TreatLunchCallbacks(
    private val kind: Int,
    private val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val treat = value as Treat
                val navController = captured as k_2
                // The treat is passed to the details screen as URI-encoded JSON
                val key = Uri.encode(i_2().g(treat))
                k_2.o(navController, "TREAT_DETAILS_SCREEN/$key", null, 6)
                return Unit
            }
            1 -> {
                val holder = value as Holder<*>
                val item = holder.value as OrderedItemDetails
                val viewModel = captured as ReviewOrdersViewModel
                val list = viewModel.resource.addItemToOrders(item, viewModel.uiState.value.tempOrders.value, viewModel.uiState.value.selectedOrder.value)
                // Keep the currently selected order, looked up again in the updated list
                val found = list.firstOrNull { it.eventId == viewModel.uiState.value.selectedOrder.value?.eventId }
                var current: Any
                // Retries the compare-and-set against the latest state until it succeeds; when no
                // order in list shares the selected eventId, selectedOrder becomes a Holder of
                // null.
                do {
                    current = viewModel.state.value
                } while (!viewModel.state.compareAndSet(current, (current as ReviewOrdersSharedUiState).copy(tempOrders = Holder(list), selectedOrder = Holder(found))))
                return Unit
            }
            2 -> {
                val view = value as FragmentContainerView
                val fragmentManager = captured as Z1.H_2?
                val fragment = fragmentManager?.B(view.id)
                // Nothing is removed when the container holds no fragment, no manager was
                // captured, or L() returns true.
                if (fragment != null && fragmentManager != null && !fragmentManager.L()) {
                    // Remove the fragment and run the transaction immediately
                    val transaction = Z1.a_2(fragmentManager)
                    transaction.g(fragment)
                    if (transaction.i) {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                    transaction.r.z(transaction, false)
                }
                return Unit
            }
            3 -> {
                // Example: value 2 returns the id of the third LocationItem; an index outside the
                // list throws IndexOutOfBoundsException.
                val index = (value as Number).toInt()
                val item = (captured as List<*>)[index] as LocationItem
                return item.id
            }
            // Uses equals, so this branch returns a Boolean rather than Unit.
            4 -> return value == captured
            else -> return d.f_2(1, captured as x.h0_2)
        }
    }
}
