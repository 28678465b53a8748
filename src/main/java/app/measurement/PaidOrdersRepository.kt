package app.measurement

import network.OrderApi

/** The cart's way to the order repository for the paid-order periods. */
class PaidOrdersRepository(val api: OrderApi)
