/*
 * A function object used as a click handler that casts its three untyped captures differently in
 * each of three branches chosen by actionType. Branch 0 checks a CheckedState, puts the cart view
 * model into loading and deletes the selected order as repeated. Branch 1 resets a color and a
 * flag, then runs a callback. Any other value toggles the repeat order type on a review view
 * model.
 */
package app.cart.inCart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import cart.CartViewModel
import e8.CheckedState
import app.orders.review.OrderType
import app.orders.review.ReviewOrdersSharedUiState as ReviewOrdersState
import app.orders.review.ReviewOrdersViewModel
import app.main.OrderNavigator as SchoolProgramViewModel
import compose.theme.ColorPalette

/**
 * Shared click handler; [actionType] selects which of the three actions runs
 * and how the captured objects are interpreted.
 */
class DeleteConfirmCallback(private val stateObj: Any?, private val otherObj: Any?, private val homeObj: Any?, private val actionType: Int) : () -> Unit {
    override fun invoke() = when (actionType) {
        // Each branch expects its captures in the positions cast here; a different mix of objects
        // for the given actionType throws ClassCastException.
        0 -> {
            (stateObj as CheckedState).setChecked(true)
            (otherObj as CartViewModel).setLoading()
            (homeObj as OrderDetailsViewModel).deleteOrder(isRepeated = true)
        }

        1 -> {
            (otherObj as MutableState<Color>).value = ColorPalette.GrayBlue
            (homeObj as MutableState<Boolean>).value = false
            (stateObj as () -> Unit)()
        }

        else -> {
            val currentType = (homeObj as State<ReviewOrdersState>).value.repeatedSubscribed
            val targetType = OrderType.Repeat
            val vm = stateObj as ReviewOrdersViewModel
            // Choosing Repeat when it is already the current type sets null instead, so repeated
            // clicks switch it on and off.
            if (currentType == targetType) vm.setOrderType(null) else vm.setOrderType(targetType)
            vm.selectItem((otherObj as SchoolProgramViewModel)::setSchoolProgramAlertText)
        }
    }
}
