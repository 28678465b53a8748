package app.orders

import network.CartApi

/** The order screen's access to the basket repository (CartApi). */
class EventForwarder(val value: CartApi)
