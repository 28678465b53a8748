package app.coupon

import network.OrderApi

/**
 * Holds one repository for the subscription view models.
 */
class CouponRepository(val orderApi: OrderApi)
