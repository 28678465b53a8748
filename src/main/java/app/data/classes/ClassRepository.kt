/*
 * Holds a ReservationApi in api and adds no behaviour.
 */
package app.data.classes

import network.ReservationApi

class ClassRepository(val api: ReservationApi)
