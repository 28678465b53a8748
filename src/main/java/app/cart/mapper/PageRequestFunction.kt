/*
 * Turns an ordered item's details into the item DTO an order update sends, as a one-argument
 * function value. A null quantity becomes 1 and a null index becomes 0, while add-ons pass through
 * unchanged.
 */
package app.cart.mapper

import app.order.OrderUpdateModelDto
import app.order2.OrderedItemDetails
import kotlin.jvm.internal.FunctionReference

class PageRequestFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) :
    FunctionReference(arity, receiver, owner, name, signature, flags),
    Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        val details = p0 as OrderedItemDetails
        return OrderUpdateModelDto.OrderUpdateItemDto(
            id = details.id,
            eventItemId = details.index ?: 0,
            quantity = details.quantity ?: 1,
            itemAddons = details.itemAddons
        )
    }
}
