package network

/**
 * Activates a gift card by its code, over the order repository.
 */
class ActivationApi(val repository: OrderApi) {
    suspend fun activateGiftCard(code: String) = repository.confirmOrder(code)
}
