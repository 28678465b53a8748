package app.events

import network.CartApi

/** The order screen's access to the basket repository (CartApi). */
class EventSender(val api: CartApi)
