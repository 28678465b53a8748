/*
 * Handles a tap on a list entry by id. With unsaved changes it stores the id and opens the save
 * prompt; otherwise it navigates and selects the entry at once.
 */
package app.orders

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.main.OrderNavigator

class OrderItemClickHandler(
    private val viewModel: OrderViewModel,
    private val navigator: OrderNavigator,
    private val state: State<OrderUiState>,
    private val pendingStudentId: MutableIntState
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        if (state.value.hasUnsavedChanges) {
            pendingStudentId.intValue = id
            viewModel.toggleEditMode()
        } else {
            navigator.select()
            viewModel.selectOrder(id)
        }
    }
}
