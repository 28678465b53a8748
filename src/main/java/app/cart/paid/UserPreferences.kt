package app.cart.paid

import network.OrderApi

/** The paid order details' way to the order repository, for loading the details. */
class UserPreferences(val orderApi: OrderApi)
