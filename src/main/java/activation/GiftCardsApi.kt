/*
 * Wraps a ReservationApi in one public property and adds no behaviour.
 */
package activation

import network.ReservationApi

class GiftCardsApi(val api: ReservationApi)
