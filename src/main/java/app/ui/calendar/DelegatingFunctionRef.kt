/*
 * Acts as a one-argument function reference whose action depends on callIndex. It can select a
 * date on the calendar host, map an order item DTO to a CalendarOrderItem, or set the sign-up
 * first name. The receiver given to FunctionReference is cast to a different type in each branch,
 * so each index must be paired with the matching receiver.
 */
package app.ui.calendar

import app.calendar.CalendarOrderItemDto
import app.calendar2.CalendarOrderItem
import kotlinx.coroutines.flow.update
import app.cart.mapper.CalendarMapper
import app.signup.SignUpViewModel
import java.time.LocalDate
import kotlin.jvm.internal.FunctionReference

internal class DelegatingFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val callIndex: Int
) : FunctionReference(
    arity, receiver, owner, name, signature, flags
), Function1<Any?, Any?> {
    override fun invoke(
        param: Any?
    ): Any? {
        when (this.callIndex) {
            // Unit is returned explicitly because the function's return type is Any?.
            0 -> {
                (this.receiver as CalendarScreenHost).onDateSelected(param as LocalDate)
                return Unit
            }

            1 -> {
                val dto = param as CalendarOrderItemDto
                // This cast only checks the receiver's type. The item is built by copying the
                // DTO's five fields directly, without calling the mapper.
                receiver as CalendarMapper
                return CalendarOrderItem(
                    dto.quantity,
                    dto.itemName,
                    dto.itemSize,
                    dto.totalPrice,
                    dto.status
                )
            }

            else -> {
                // Every index other than 0 and 1 comes here. Validity depends only on emptiness:
                // an empty name is invalid, and any other name, even a single space, is valid.
                val firstName = param as String
                val viewModel = this.receiver as SignUpViewModel
                // update retries the copy until the state flow accepts it, so the name and its
                // validity flag are always stored together.
                viewModel.mutableUiState.update {
                    it.copy(firstName = firstName, isFirstNameValid = firstName.isNotEmpty())
                }
                return Unit
            }
        }
    }
}
