/*
 * Order data with an id, an optional store name, repeated and event-locked flags, and its list of
 * OrderItem entries.
 */
package checkout.model

data class ShoppingCartOrder(
    val id: Int,
    val isRepeated: Boolean,
    val isEventLocked: Boolean,
    val storeName: String?,
    val orderItems: List<OrderItem>
)
