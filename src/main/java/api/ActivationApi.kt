package api

import network.ReservationApi

/** Holds the parent repository for the grade and teacher lists of an organisation. */
class ActivationApi(val reservationApi: ReservationApi)
