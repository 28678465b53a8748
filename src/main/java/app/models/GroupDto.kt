/*
 * Gson-mapped named group with a flag marking it disabled.
 */
package app.models

import com.google.gson.annotations.SerializedName as ApiField

data class GroupDto(
    @field:ApiField("name")
    val name: String,

    @field:ApiField("disabled")
    val disabled: Boolean,
) {
    /**
     * Lists disabled before name, unlike the constructor order, for example
     * GroupDto(disabled=false, name=Admins).
     */
    override fun toString(): String {
        return "GroupDto(disabled=$disabled, name=$name)"
    }
}
