package app.reservation

import network.ReservationApi

/**
 * Holds one repository for the subscription view models.
 */
class ReservationRepository(val reservationApi: ReservationApi)
