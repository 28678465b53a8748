/*
 * Starts the calendar screen, then asks the shared bottom-navigation model to load, passing false,
 * in that order.
 */
package app.ui.calendar

import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

class CalendarScreenInitEffect(
    private val screen: CalendarScreenHost,
    private val model: BottomNavigationViewModel
) {
    suspend operator fun invoke() {
        screen.onStart()
        model.startLoad(false)
    }
}
