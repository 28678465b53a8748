package app.notification.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except id and showButton is nullable, so readers must handle absent values.
 */
data class UserNotificationDto(
    @field:b_2("id") val id: Int,
    @field:b_2("title") val title: String?,
    @field:b_2("color") val color: ColorModelDto?,
    @field:b_2("icon") val icon: String?,
    @field:b_2("message") val message: String?,
    @field:b_2("buttonText") val buttonText: String?,
    @field:b_2("showButton") val showButton: Boolean
) {
    data class ColorModelDto(
        @field:b_2("name") val name: String?,
        @field:b_2("hex") val hex: String?
    )
}
