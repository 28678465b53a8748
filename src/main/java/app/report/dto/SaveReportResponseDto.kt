/*
 * Gson response for a saved detail: its id and reason-notes text.
 */
package app.report.dto

import com.google.gson.annotations.SerializedName

data class SaveReportResponseDto(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("reasonNotesString")
    val reasonNotesString: String,
)
