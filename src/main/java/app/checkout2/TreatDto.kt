/*
 * Models one treat for display: the student name, note, formatted date and amount, plus a numeric
 * status paired with its text in statusText.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class TreatDto(
    @ApiField("studentName")
    val studentName: String?,
    @ApiField("note")
    val note: String?,
    @ApiField("dateFormatted")
    val dateFormatted: String?,
    @ApiField("amount")
    val amount: Double,
    @ApiField("status")
    val status: Int,
    @ApiField("statusText")
    val statusText: String?
)
