package app.pricing

import network.MenuApi

/**
 * Holds one repository for the subscription view models.
 */
class PricingRepository(val api: MenuApi)
