/*
 * One student's cart entry. Its order ids are integers here, while InitCheckoutDataDto sends order
 * ids as strings.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class StudentDataDto (
        @ApiField("studentId") var id: Int,
        @ApiField("studentName") var name: String,
        @ApiField("totalPrice") var totalPrice: Double,
        @ApiField("orderIds") var orderIds:List<Int>
)
