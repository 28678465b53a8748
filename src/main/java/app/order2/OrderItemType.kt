package app.order2

/**
 * A menu section (item type) with its items. OrderMapper builds it empty and fills it in.
 */
class OrderItemType(
    var id: Int? = null,
    var name: String? = null,
    var items: List<FullOrderItem>? = null,
)
