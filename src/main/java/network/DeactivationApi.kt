package network

/**
 * Deactivates a gift card by its id, over the order repository.
 */
class DeactivationApi(val repository: OrderApi) {
    suspend fun deactivateGiftCard(id: Int) = repository.cancelOrder(id)
}
