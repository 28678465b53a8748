/*
 * Cart for one event date, given as two date strings, holding a list of StudentData.
 */
package checkout.model

import app.domain.StudentData

data class ShoppingCart(
    val eventDateYmd: String,
    val eventDateDow: String,
    val students: List<StudentData>
)
