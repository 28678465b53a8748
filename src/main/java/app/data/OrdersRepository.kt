package app.data

import network.OrderApi

/** The cart's way to the order repository for the pending-order periods. */
class OrdersRepository(val api: OrderApi)
