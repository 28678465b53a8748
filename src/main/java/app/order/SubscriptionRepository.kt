package app.order

import network.OrderApi

/**
 * Holds one repository for the subscription view models.
 */
class SubscriptionRepository(val orderApi: OrderApi)
