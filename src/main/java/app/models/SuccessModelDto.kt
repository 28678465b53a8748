/*
 * Gson-mapped success reply with an optional message and an optional nested flag saying whether to
 * remove a notification.
 */
package app.models

import com.google.gson.annotations.SerializedName as ApiField

data class SuccessModelDto(
    @field:ApiField("success_message")
    val success: String?,

    @field:ApiField("data")
    val data: DataModelDto?,
) {
    data class DataModelDto(
        @field:ApiField("removeNotification")
        val removeNotification: Boolean?,
    )
}
