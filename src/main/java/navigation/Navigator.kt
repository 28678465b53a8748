package navigation

import network.ReservationApi

/** Holds the parent repository for the organisation search. */
class Navigator(val reservationApi: ReservationApi)
