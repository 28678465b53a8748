/*
 * Holds a ReservationApi in the public property api, with no behaviour.
 */
package app.repository

import network.ReservationApi

class UserRepository(val api: ReservationApi)
