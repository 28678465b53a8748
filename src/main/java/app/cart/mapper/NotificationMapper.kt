/*
 * Builds a UserNotification from its DTO, copying each field.
 */
package app.cart.mapper

import app.notification.UserNotification
import app.notification.dto.UserNotificationDto

/** Maps the user's in-app notifications. */
class NotificationMapper {

    /**
     * A null color stays null. Otherwise its name and hex are copied into a ColorModel. The other
     * fields are copied as they are.
     */
    fun mapNotificationDtoToNotification(dto: UserNotificationDto): UserNotification = UserNotification(
        id = dto.id,
        title = dto.title,
        color = dto.color?.let { UserNotification.ColorModel(it.name, it.hex) },
        icon = dto.icon,
        message = dto.message,
        buttonText = dto.buttonText,
        showButton = dto.showButton
    )
}
