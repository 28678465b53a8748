package network

/**
 * Gift-card list use case of GiftCardsViewModel, over the order repository.
 */
class GiftCardsApi(val repository: OrderApi) {
    suspend fun fetchGiftCards() = repository.fetchOrderHistory()
}
