package app.cart.paid

import network.CartApi

/** The paid order details' way to the basket repository, for deleting an order. */
class ApiService(val cartApi: CartApi)
