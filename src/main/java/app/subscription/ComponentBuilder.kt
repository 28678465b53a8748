package app.subscription

import network.OrderApi

/**
 * Holds the order repository for the subscription view models.
 */
class ComponentBuilder(val orderApi: OrderApi)
