package app.report.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Submits several students across several events in a single request.
 */
data class SubmitReportDto(
    @field:b_2("eventIds")
    val eventIds: List<Int>,
    @field:b_2("studentIds")
    val studentIds: List<Int>,
)
