/*
 * Cart details for one student id and one event date, listing that student's ShoppingCartOrder
 * entries; the student name may be null.
 */
package checkout.model

data class ShoppingCartDetails(
    val eventDateYmd: String,
    val eventDateDow: String,
    val studentId: Int,
    val studentName: String?,
    val orders: List<ShoppingCartOrder>
)
