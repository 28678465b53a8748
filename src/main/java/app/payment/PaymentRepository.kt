package app.payment

import network.ReservationApi

/**
 * Holds one repository for the subscription view models.
 */
class PaymentRepository(val reservationApi: ReservationApi)
