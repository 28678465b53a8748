/*
 * Sets up the order screen once from a navigation state. If that state already carries orders,
 * they are copied into the view model with the student's stores, and the first store is selected.
 * Otherwise the passed student, date and order id are stored, and a student list fetch starts,
 * which fills the same fields later.
 */
package app.orders

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update
import java.time.LocalDateTime

class OrderScreenEffect(
    private val viewModel: OrderViewModel,
    private val state: State<OrderListState>,
    private val studentName: String,
    private val studentId: Int?,
    private val startDate: LocalDateTime?,
    private val orderId: Int?
): () -> Unit {
    override fun invoke() {
        // Either the hasOrders flag or a non-empty list is enough to reuse the passed data instead
        // of fetching it.
        if (state.value.hasOrders || state.value.orders.value.isNotEmpty()) {
            val tempOrders = state.value.orders.value
            val student = state.value.student.value

            viewModel.uiState.update {
                it.copy(
                    selectedStudent = student,
                    visibleOrder = tempOrders.firstOrNull { order ->
                        viewModel.uiStateFlow.value.visibleOrder?.id == order.id
                    },
                    orderStores = student?.data?.stores ?: emptyList(),
                    allOrders = tempOrders
                )
            }

            // This runs after the copy, so visibleOrder is replaced by the order whose eventId
            // equals the first store's id, or null if none does.
            viewModel.selectOrderById(student?.data?.stores?.firstOrNull()?.id)
            viewModel.selectLesson(student?.data?.stores?.firstOrNull()?.id, null)
        } else {
            viewModel.uiState.update {
                it.copy(
                    selectedStudentName = studentName,
                    studentId = studentId,
                    startDate = startDate,
                    orderId = orderId
                )
            }

            viewModel.getStudentsList()
        }
    }
}
