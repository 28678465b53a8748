package app.report.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id and notes may be null. studentId, orderItemId and reasonType are always required.
 */
data class SaveReportDetailDto(
    @field:b_2("id")
    val id: Int?,
    @field:b_2("studentId")
    val studentId: Int,
    @field:b_2("orderItemId")
    val orderItemId: Int,
    @field:b_2("reasonType")
    val reasonType: Int,
    @field:b_2("notes")
    val notes: String?,
)
