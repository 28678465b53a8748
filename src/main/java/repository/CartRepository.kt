package repository

import network.OrderApi

/** The paid-orders ViewModel's way to the order repository. */
class CartRepository(val orderApi: OrderApi)
