package app.report.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Sets one isSuccess value for one student across every listed event.
 */
data class SaveReportDto(
    @field:b_2("eventIds")
    val eventIds: List<Int>,
    @field:b_2("studentId")
    val studentId: Int,
    @field:b_2("isSuccess")
    val isSuccess: Boolean,
)
