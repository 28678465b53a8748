package app.ui.calendar

/**
 * This is private to this file and passes the token unchanged to register.
 */
private suspend fun CalendarViewModel.addDeviceToken(token: String) {
    tokenRepository.register(token)
}
