package app.cart.mapper

import app.order.OrderDto
import app.order.OrderEventDto
import app.order.OrderItemTypeDto
import app.order.OrderedItemDetailsDto
import app.order2.Order
import app.order2.OrderEventModel
import app.order2.OrderItemType
import app.order2.OrderedItemDetails
import app.orderitems.OrderItemFunction

/**
 * Converts order DTOs to domain models, with list mapping delegated to DomainMapper.
 */
class OrderMapper(val mapper: DomainMapper) {

    private fun mapOrderItemTypeDtoToOrderItemType(itemType: OrderItemTypeDto): OrderItemType {
        val id = itemType.id
        val name = itemType.name
        val items = itemType.items
        // A bound reference to this mapper, applied by mapItems to each item of the type.
        val fullOrderItemFunction = OrderItemFunction(
            1, this, OrderMapper::class.java, "mapFullOrderItemDtoToFullOrderItem",
            "mapFullOrderItemDtoToFullOrderItem(Lcom/example/mealapp/data/models/order/FullOrderItemDto;)Lcom/example/mealapp/domain/entity/order/FullOrderItem;",
            0, 1
        )
        val mappedItems = mapper.mapItems(items, fullOrderItemFunction)
        // OrderItemType is built with 0 and then filled in, so id, name and items come only from
        // the assignments below.
        val orderItemType = OrderItemType(0)
        orderItemType.id = id
        orderItemType.name = name
        orderItemType.items = mappedItems
        return orderItemType
    }

    /**
     * mapEvent lives in the companion because it needs no DomainMapper and can be called without
     * an instance.
     */
    companion object {

        /**
         * Map order event from data to domain model.
         */
        fun mapEvent(event: OrderEventDto): OrderEventModel {
            val id = event.id
            val storeId = event.storeId
            val studentId = event.studentId
            val gradeId = event.gradeId
            val date = event.date
            val model = OrderEventModel()
            model.id = id
            model.storeId = storeId
            model.studentId = studentId
            model.gradeId = gradeId
            model.date = date
            return model
        }
    }

    /**
     * Scalar fields are copied one to one; only itemTypes and orderItems pass through mapItems,
     * each with its own per-element mapper.
     */
    fun mapOrder(order: OrderDto): Order {
        return Order(
            storeId = order.storeId,
            eventId = order.eventId,
            startDate = order.startDate,
            endDate = order.endDate,
            studentId = order.studentId,
            groupId = order.groupId,
            orderId = order.orderId,
            pricingInfoMessage = order.pricingInfoMessage,
            paidGroupId = order.paidGroupId,
            isLastInGroup = order.isLastInGroup,
            showRepeated = order.showRepeated,
            showSubscriptionLink = order.showSubscriptionLink,
            isSubscriptionDisabled = order.isSubscriptionDisabled,
            isRepeated = order.isRepeated,
            isSubscribed = order.isSubscribed,
            showSubscriptionHint = order.showSubscriptionHint,
            showSubscription = order.showSubscription,
            itemTypes = mapper.mapItems(order.itemTypes, ::mapOrderItemTypeDtoToOrderItemType),
            orderItems = mapper.mapItems(order.orderItems, ::mapOrderItemDetailsDtoToOrderItemDetails)
        )
    }

    /**
     * Field names differ only for the id: orderedItemId becomes id; every other value is passed
     * through unchanged.
     */
    private fun mapOrderItemDetailsDtoToOrderItemDetails(
        orderedItemDetailsDto: OrderedItemDetailsDto
    ): OrderedItemDetails {
        return OrderedItemDetails(
            id = orderedItemDetailsDto.orderedItemId,
            index = orderedItemDetailsDto.index,
            quantity = orderedItemDetailsDto.quantity,
            eventItemId = orderedItemDetailsDto.eventItemId,
            itemName = orderedItemDetailsDto.itemName,
            status = orderedItemDetailsDto.status,
            price = orderedItemDetailsDto.price,
            itemAddons = orderedItemDetailsDto.itemAddons,
            itemSizeFormatted = orderedItemDetailsDto.itemSizeFormatted,
            itemAddonsFormatted = orderedItemDetailsDto.itemAddonsFormatted
        )
    }

}
