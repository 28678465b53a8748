package app.orders.review

import network.CartApi

/** The review screen's writes: create, edit, delete and unsubscribe orders (CartApi). */
class OrderChangeUseCases(val api: CartApi)
