package app.order

import app.models.GroupDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * text has no default and cannot be null, so every instance must supply it. value defaults to 0.
 */
data class OrderProfileDto(
    @field:b_2("data")
    val data: OrderProfileData? = null,

    @field:b_2("disabled")
    val disabled: Boolean? = null,

    @field:b_2("selected")
    val selected: Boolean? = null,

    @field:b_2("group")
    val group: GroupDto? = null,

    @field:b_2("text")
    val text: String,

    @field:b_2("value")
    val value: Int = 0
)
