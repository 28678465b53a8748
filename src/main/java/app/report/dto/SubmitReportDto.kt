/*
 * Gson request body submitting several students across the listed event ids together.
 */
package app.report.dto

import com.google.gson.annotations.SerializedName

data class SubmitReportDto(
    @field:SerializedName("eventIds")
    val eventIds: List<Int>,
    @field:SerializedName("studentIds")
    val studentIds: List<Int>,
)
