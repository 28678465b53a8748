package app.giftcard

import network.OrderApi

/**
 * Holds one repository for the subscription view models.
 */
class GiftCardRepository(val orderApi: OrderApi)
