/*
 * Runs one of two callbacks chosen by branch: 0 opens the cart with a tapped order, any other
 * value mirrors input.b() into a boolean state.
 */
package app.ui.calendar

import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState

class CalendarActionHandler(
    private val state: Any,
    private val branch: Int,
    private val navigation: Any
) : Function1<Any, Unit> {
    override fun invoke(input: Any) {
        when (branch) {
            0 -> {
                // Replaces the displayed orders with this single order before navigating.
                input as OrderItem
                (state as BottomNavigationViewModel).setDisplayedOrders(listOf(input))
                (navigation as NavController).navigate(
                    route = "CART_SCREEN?START_SCREEN=-1",
                    builder = CalendarNavigateLambda.navigateToCalendar
                )
            }

            else -> {
                input as n0.z_2
                val id = (state as MutableState<Boolean>)
                // Calls k only on change: with value false and b() true, k(true) runs; a further
                // true input skips it.
                if (id.value != input.b()) {
                    (navigation as ta.u1_2).k(input.b())
                }
                id.value = input.b()
            }
        }
    }
}
