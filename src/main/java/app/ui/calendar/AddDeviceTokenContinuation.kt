/*
 * Passes a device token to the host's token repository for registration.
 */
package app.ui.calendar

internal suspend fun CalendarScreenHost.addDeviceToken(token: String) {
    tokenRepository.register(token)
}
