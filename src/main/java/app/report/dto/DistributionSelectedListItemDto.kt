/*
 * Gson-mapped option of a selectable list: display text, integer value, optional group, and flags
 * for disabled and selected state.
 */
package app.report.dto

import app.models.GroupDto
import com.google.gson.annotations.SerializedName

data class DistributionSelectedListItemDto(
    @field:SerializedName("disabled")
    val disabled: Boolean,
    @field:SerializedName("group")
    val group: GroupDto?,
    @field:SerializedName("selected")
    val selected: Boolean,
    @field:SerializedName("text")
    val text: String,
    @field:SerializedName("value")
    val value: Int,
)
