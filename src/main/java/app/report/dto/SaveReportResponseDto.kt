package app.report.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are required here, unlike the nullable reasonNotesString on report items.
 */
data class SaveReportResponseDto(
    @field:b_2("id")
    val id: Int,
    @field:b_2("reasonNotesString")
    val reasonNotesString: String,
)
