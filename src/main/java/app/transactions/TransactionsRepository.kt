package app.transactions

import network.OrderApi

/** The cart's way to the order repository for the transaction periods. */
class TransactionsRepository(val api: OrderApi)
