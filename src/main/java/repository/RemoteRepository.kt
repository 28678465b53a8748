package repository

import network.OrderApi

/** The transactions ViewModel's way to the order repository. */
class RemoteRepository(val api: OrderApi)
