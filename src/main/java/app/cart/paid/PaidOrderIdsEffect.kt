/*
 * Loads the paid order details for the given ids once, when this effect enters composition.
 */
package app.cart.paid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun PaidOrderIdsEffect(
    viewModel: PaidOrderDetailsViewModel,
    orderIds: List<String>,
) {
    // The Unit key means the effect never restarts, so a later change to orderIds does not reload.
    LaunchedEffect(
        Unit,
        block = {
            viewModel.loadPaidOrderDetails(orderIds)
        },
    )
}
