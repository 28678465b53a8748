package app.user

import network.ReservationApi

/**
 * Holds one repository for the subscription view models.
 */
class UserRepository(val reservationApi: ReservationApi)
