package domain

import network.CartApi

/** The pending order details' way to the basket repository, for deleting an order. */
class CartRepository(val api: CartApi)
