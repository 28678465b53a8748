/*
 * Holds a ReservationApi in repository and adds no behaviour.
 */
package app.data.preferences

import network.ReservationApi

class PreferencesStoreImpl(val repository: ReservationApi)
