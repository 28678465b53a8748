package data

import network.MenuApi

/** The checkout's way to the payment repository. */
class CheckoutRepository(val api: MenuApi)
