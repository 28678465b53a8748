/*
 * Keeps an OrderApi as api and adds no behaviour of its own.
 */
package orders

import network.OrderApi

class OrdersRepository(val api: OrderApi)
