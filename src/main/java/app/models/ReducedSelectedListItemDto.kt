/*
 * Gson-mapped list entry with a numeric value and non-null flags; it holds no nested profile data
 * and is not parcelable.
 */
package app.models

import com.google.gson.annotations.SerializedName as ApiField

data class ReducedSelectedListItemDto(
    @field:ApiField("disabled")
    val disabled: Boolean,

    @field:ApiField("group")
    val group: String?,

    @field:ApiField("selected")
    val selected: Boolean,

    @field:ApiField("text")
    val text: String,

    @field:ApiField("value")
    val value: Int,
)
