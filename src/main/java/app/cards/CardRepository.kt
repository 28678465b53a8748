package app.cards

import network.MenuApi

/** The cart's way to the payment repository for the default card. */
class CardRepository(val api: MenuApi)
