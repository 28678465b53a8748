/*
 * Entry pairing display text with an integer value, plus selected and disabled flags, an optional
 * group and extra profile data; only text has no default.
 */
package app.order

import app.models.GroupDto
import com.google.gson.annotations.SerializedName

data class OrderProfileDto(
    @field:SerializedName("data")
    val data: OrderProfileData? = null,

    @field:SerializedName("disabled")
    val disabled: Boolean? = null,

    @field:SerializedName("selected")
    val selected: Boolean? = null,

    @field:SerializedName("group")
    val group: GroupDto? = null,

    @field:SerializedName("text")
    val text: String,

    @field:SerializedName("value")
    val value: Int = 0
)
