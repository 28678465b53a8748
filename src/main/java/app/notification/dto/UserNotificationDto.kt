/*
 * Gson data-transfer shape for a user notification; each property is bound to the JSON key named
 * in its SerializedName annotation, and every field except id and showButton may be null.
 */
package app.notification.dto

import com.google.gson.annotations.SerializedName

data class UserNotificationDto(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("color") val color: ColorModelDto?,
    @field:SerializedName("icon") val icon: String?,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("buttonText") val buttonText: String?,
    @field:SerializedName("showButton") val showButton: Boolean
) {
    /**
     * Nested colour entry; name and hex are both optional and read as plain strings.
     */
    data class ColorModelDto(
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("hex") val hex: String?
    )
}
