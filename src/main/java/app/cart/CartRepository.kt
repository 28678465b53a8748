package app.cart

import network.OrderApi

/**
 * Holds one repository for the subscription view models.
 */
class CartRepository(val orderApi: OrderApi)
