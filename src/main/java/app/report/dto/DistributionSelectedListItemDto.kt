package app.report.dto

import app.models.GroupDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Each annotation key matches its property name exactly. Only group may be null.
 */
data class DistributionSelectedListItemDto(
    @field:b_2("disabled")
    val disabled: Boolean,
    @field:b_2("group")
    val group: GroupDto?,
    @field:b_2("selected")
    val selected: Boolean,
    @field:b_2("text")
    val text: String,
    @field:b_2("value")
    val value: Int,
)
