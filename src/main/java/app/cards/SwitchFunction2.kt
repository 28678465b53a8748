/*
 * Runs one of nine numbered actions, or a fallback, on a single argument, picked by the kind fixed
 * at construction. Each branch casts owner and p1 as it needs, so a wrong type throws
 * ClassCastException. Several branches replace fields of a view model's state flow with copy
 * inside update; others navigate or call into the owner.
 */
package app.cards

import androidx.navigation.NavController
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

private class SwitchFunction2(
    private val kind: Int,
    private val owner: Any?) : Function1<Any?, Any?>
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind)
        {
            0 -> (owner as CardListViewModel).loadCards()
            1 -> {
                p1 as String
                // Input longer than five characters leaves the state unchanged. For example,
                // "12/25" is stored, while "12/253" is dropped.
                if (p1.length <= 5)
                {
                    (owner as CardFormViewModel).mutableState.update { currentState ->
                        currentState.copy(expiryDate = p1)
                    }
                }
                Unit
            }
            2 -> F.I_2(owner as F.H_2)
            3 -> (owner as TabsViewModel).selectTab(p1 as Tab)
            4 -> {
                p1 as Student
                val navController = owner as NavController
                // For orderIds [3, 7] and a total of 12, this navigates to
                // PAID_ORDER_DETAILS_SCREEN/3&7/12.0, because the float prints with a decimal.
                p1.totalAmount.toFloat().let { totalAmount ->
                    p1.orderIds.joinToString("&").let { orderIds -> navController.navigate("PAID_ORDER_DETAILS_SCREEN/${orderIds}/$totalAmount") }
                }
            }
            5 -> {
                (owner as K.W0_2).d()?.c = p1 as C0.q_2
                Unit
            }
            6 -> {
                p1 as String
                (owner as OrderCartViewModel).apply {
                    // Both values are read from the current state before the update and filtered
                    // separately, so the visible order loses the item even when it is not among
                    // tempOrders.
                    val tempOrders = uiState.value.tempOrders
                    val visibleOrder = uiState.value.visibleOrder
                    // Drop the item from every order, and from the order on screen
                    val updatedOrders = tempOrders.map { order ->
                        order.copy(orderItems = order.orderItems?.filter { orderItem ->
                            orderItem.itemName != p1
                        })
                    }
                    _uiState.update { currentState ->
                        currentState.copy(visibleOrder = visibleOrder?.let { currentOrder ->
                            currentOrder.copy(orderItems = currentOrder.orderItems?.filter { orderItem ->
                                orderItem.itemName != p1
                            })
                        }, tempOrders = updatedOrders)
                    }
                }
                Unit
            }
            // roundToInt rounds to the nearest whole number, so 2.6 becomes 3, and it throws on
            // NaN.
            7 -> Y0.j_2(D2.h_2.c(0, (owner as N.Y1_2).c.g().roundToInt()))
            // p1 is an index into the items of the state that the owner function returns; an index
            // outside that list throws.
            8 -> ((owner as () -> Any?).invoke() as ListUiState).items[p1 as Int].id
            else -> {
                (owner as n0.j_2).n(true)
                Unit
            }
        }
}
