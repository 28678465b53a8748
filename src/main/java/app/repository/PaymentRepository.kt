package app.repository

import network.CartApi

/** The order screen's access to the basket repository (CartApi). */
class PaymentRepository(val api: CartApi)
