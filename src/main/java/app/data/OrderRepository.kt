package app.data

import network.OrderApi

/** The pending-orders ViewModel's way to the order repository. */
class OrderRepository(val api: OrderApi)
