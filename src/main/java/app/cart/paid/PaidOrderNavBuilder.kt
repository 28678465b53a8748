/*
 * Provides two composables: a row for one paid order inside a lazy list, and a navigation
 * destination that opens the order details screen from back-stack arguments. The three Any fields
 * hold different types for each use. item casts viewModel to the order list and orderList to the
 * UI state. entry casts both of those to PopupState and apiMessage to CheckedState. A single
 * instance therefore only works for one of the two.
 */
package app.cart.paid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.cards.CardsCallbacks
import cart.CartViewModel
import app.cart.inCart.renderOrderDetailsScreen
import checkout.model.ShoppingCartOrder
import app.calendar.ui.PopupState
import e8.CheckedState
import app.ui2.RecordList

class PaidOrderNavBuilder(
    private val navController: NavController,
    private val viewModel: Any,
    private val apiMessage: Any,
    private val orderList: Any,
) {
    @Composable
    fun LazyItemScope.item(index: Int) {
        // index must fall within this list. PaidOrderLazyColumn passes the same list and uses its
        // size as the item count.
        val subtitle = (viewModel as List<ShoppingCartOrder>)
        val order = subtitle[index]
        val teacherActionContent = Modifier
            .fillMaxWidth(
                fraction = 1.0f,
            )
            .padding(12.dp)
        // A missing store name is shown as an empty string.
        val apiResponse = order.storeName ?: ""
        val studentName = orderList as MutableState<PaidOrderDetailsUiState>
        val gradeData by studentName
        val onCheckedChange =
            gradeData.formattedDate
        // Index 0 of PaidOrderActionLambda with apiMessage as the view model, so a tap opens the
        // repeated-order or single-order dialog for this order.
        val onCalendarClick = PaidOrderActionLambda(
            order,
            apiMessage,
            0,
        )
        val onDismiss = CardsCallbacks(
            navController,
            1,
            studentName,
        )
        val shouldShowForceSwipeLock = order.isEventLocked

        RecordList(
            modifier = teacherActionContent,
            apiResponse = apiResponse,
            data = order.orderItems,
            subtitle = onCheckedChange,
            onValueChange = onCalendarClick,
            onDismissRequest = onDismiss,
            isExpanded = true,
            isEventLocked = shouldShowForceSwipeLock,
            canSwipeToLock = true,
        )
    }

    @Composable
    fun entry(backState: NavBackStackEntry) {
        // Looks up the cart screen's back-stack entry once for each destination entry.
        // hiltViewModel then scopes CartViewModel to it, so this screen shares the cart's
        // instance. getBackStackEntry throws if the cart route is not on the back stack.
        val context = remember(backState) {
            navController.getBackStackEntry("CART_SCREEN?START_SCREEN={START_SCREEN}")
        }
        val fetchJob =
            hiltViewModel<CartViewModel>(context)
        val validationErrorType =
            backState.arguments
        val query =
            validationErrorType?.getString("STUDENT_NAME") ?: ""
        // ORDER_IDS is a single string joined with &, e.g. 12&34 gives [12, 34]. With no arguments
        // the list is empty and the name is blank, but an empty ORDER_IDS string gives one empty
        // id.
        val message =
            validationErrorType?.getString("ORDER_IDS")
                ?.split("&") ?: emptyList()
        renderOrderDetailsScreen(
            navController,
            viewModel as PopupState,
            orderList as PopupState,
            query,
            message,
            fetchJob,
            null,
            apiMessage as CheckedState,
        )
    }
}
