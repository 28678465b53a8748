/*
 * Gson request body setting one student's success flag across the listed event ids.
 */
package app.report.dto

import com.google.gson.annotations.SerializedName

data class SaveReportDto(
    @field:SerializedName("eventIds")
    val eventIds: List<Int>,
    @field:SerializedName("studentId")
    val studentId: Int,
    @field:SerializedName("isSuccess")
    val isSuccess: Boolean,
)
