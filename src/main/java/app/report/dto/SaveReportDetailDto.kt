/*
 * Gson request body for one report detail, tying a reason type and optional notes to a student and
 * order item; id may be null.
 */
package app.report.dto

import com.google.gson.annotations.SerializedName

data class SaveReportDetailDto(
    @field:SerializedName("id")
    val id: Int?,
    @field:SerializedName("studentId")
    val studentId: Int,
    @field:SerializedName("orderItemId")
    val orderItemId: Int,
    @field:SerializedName("reasonType")
    val reasonType: Int,
    @field:SerializedName("notes")
    val notes: String?,
)
