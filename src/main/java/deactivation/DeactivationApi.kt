/*
 * Holds one ReservationApi, exposed read-only as reservationApi.
 */
package deactivation

import network.ReservationApi

class DeactivationApi(val reservationApi: ReservationApi)
