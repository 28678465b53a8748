/*
 * Holds a ReservationApi in api and adds no behaviour.
 */
package app.core

import network.ReservationApi

class AppNavigator(val api: ReservationApi)
