/*
 * Click callback that wraps the controller in a new NavigationHelper and opens order details with
 * the order's start converted by StringResources.toLocalDateTime, plus the first-order flag and
 * payment date it was created with.
 */
package app.subscription

import X.c1_2
import app.nav.screens.NavigationHelper
import j2.k_2
import kotlin.jvm.internal.Lambda
import util.StringResources

class OrderDetailsAction(
    val navController: k_2,
    val isFirstOrder: Int,
    val paymentDate: String,
    val orderState: c1_2<SubscriptionIndividualOrderUiState>,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke(): Unit {
        val navigationHelper = NavigationHelper(navController)
        // orderState is read on each invocation, so the latest start value is used.
        val startDate = StringResources.toLocalDateTime(orderState.value.start)
        navigationHelper.navigateToOrderDetails(startDate, isFirstOrder, paymentDate)
        return Unit
    }
}
