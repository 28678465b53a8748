/*
 * Holds a ReservationApi in api and adds no behaviour.
 */
package app.data.profile

import network.ReservationApi

class ProfileRepository(val api: ReservationApi)
