/*
 * Returns a lambda that dispatches on mode when invoked: 0 submits the orders through the
 * navigator and yields Unit, and any other value treats target as Y1_2, may launch H1_2 in the
 * scope passed as extra, and yields true.
 */
package app.orders

import N.H1_2
import N.Y1_2
import N.Z1_2
import X.f0_2
import app.main.OrderNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
fun OrderActionHandler(
    target: Any,
    mode: Int,
    extra: Any
): () -> Any {
    return {
        when (mode) {
            0 -> {
                submitOrders(target as OrderNavigator, extra as f0_2<OrderUiState>)
                Unit
            }
            else -> {
                // The casts run only when the lambda is invoked, so a target or extra of the wrong
                // type fails at that point, not when the lambda is built.
                val sheetState = target as Y1_2
                if (sheetState.c.d(Z1_2.Hidden)) {
                    (extra as CoroutineScope).launch(
                        block = H1_2(sheetState, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                true
            }
        }
    }
}
