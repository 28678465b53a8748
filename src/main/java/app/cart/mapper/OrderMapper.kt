/*
 * Converts order-related DTOs into domain models, handing list work to the injected DomainMapper
 * along with this mapper's own bound mapping functions. An order descends through item types into
 * full order items, and each full order item maps its allergens, add-on sections (with their
 * add-ons) and sizes. Ordered item details are mapped separately and can be turned back into
 * update DTOs. Event mapping sits in the companion, so it needs no DomainMapper instance.
 */
package app.cart.mapper

import app.order.OrderDto
import app.order.AddonDto
import app.order.AddonSectionDto
import app.order.FullOrderItemDto
import app.order.OrderEventModelDto
import app.order.OrderProfileDto
import app.order.OrderSizeDto
import app.order.OrderUpdateModelDto
import app.order.OrderItemTypeDto
import app.order.OrderedItemDetailsDto
import app.order2.Addon
import app.order2.AddonSection
import app.order2.Allergen
import app.order2.FullOrderItem
import app.order2.Order
import app.order2.OrderEventModel
import app.order2.OrderItemType
import app.order2.OrderProfile
import app.order2.OrderSize
import app.order2.OrderStore
import app.order2.OrderedItemDetails
import orderdto.AllergenDto

class OrderMapper(val mapper: DomainMapper) {

    /**
     * Builds OrderItemType through its setters rather than a constructor. Its items go through
     * mapNullableList with the full-item mapper.
     */
    private fun mapOrderItemTypeDtoToOrderItemType(itemType: OrderItemTypeDto): OrderItemType {
        val id = itemType.itemType
        val name = itemType.itemTypeString
        val items = itemType.items
        // A bound reference to this mapper, so DomainMapper calls back into it to convert the
        // items.
        val fullOrderItemFunction = ::mapFullOrderItemDtoToFullOrderItem
        val mappedItems = mapper.mapNullableList(items, fullOrderItemFunction)
        val orderItemType = OrderItemType()
        orderItemType.id = id
        orderItemType.name = name
        orderItemType.items = mappedItems
        return orderItemType
    }

    companion object {

        /**
         * Map order event from data to domain model.
         */
        fun mapEvent(event: OrderEventModelDto): OrderEventModel {
            val id = event.eventId
            val storeId = event.storeId
            val studentId = event.studentId
            val gradeId = event.orderId
            val date = event.eventDateFormatted
            val model = OrderEventModel()
            model.eventId = id
            model.storeId = storeId
            model.studentId = studentId
            model.orderId = gradeId
            model.eventDateFormatted = date
            return model
        }
    }

    /**
     * Scalar order fields are copied unchanged. Only the two nested lists are converted: item
     * types through the item-type mapper, and ordered items through the details mapper.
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
            itemTypes = mapper.mapNullableList(order.itemTypes, ::mapOrderItemTypeDtoToOrderItemType),
            orderItems = mapper.mapNullableList(order.orderItems, ::mapOrderItemDetailsDtoToOrderItemDetails)
        )
    }

    /**
     * Defaults are filled only for the name and add-ons: a null itemName becomes an empty string
     * and null itemAddons an empty list. Other fields, such as quantity and eventItemId, are
     * copied as they are.
     */
    private fun mapOrderItemDetailsDtoToOrderItemDetails(
        orderedItemDetailsDto: OrderedItemDetailsDto
    ): OrderedItemDetails {
        return OrderedItemDetails(
            id = orderedItemDetailsDto.id,
            index = orderedItemDetailsDto.index,
            quantity = orderedItemDetailsDto.quantity,
            eventItemId = orderedItemDetailsDto.eventItemId,
            itemName = orderedItemDetailsDto.itemName ?: "",
            status = orderedItemDetailsDto.status,
            price = orderedItemDetailsDto.price,
            itemAddons = orderedItemDetailsDto.itemAddons ?: emptyList(),
            itemSizeFormatted = orderedItemDetailsDto.itemSizeFormatted,
            itemAddonsFormatted = orderedItemDetailsDto.itemAddonsFormatted
        )
    }

    /**
     * Nulls propagate rather than default: a null data gives null data, a data whose stores list
     * is null gives Data(null), and a null group skips mapGroup.
     */
    fun mapOrderProfileDtoToOrderProfile(profile: OrderProfileDto): OrderProfile {
        return OrderProfile(
            data = profile.data?.let { d ->
                OrderProfile.Data(d.stores?.map { OrderStore(it.id, it.name, it.eventId, it.orderId, it.status) })
            },
            disabled = profile.disabled,
            selected = profile.selected,
            group = profile.group?.let { mapper.mapGroup(it) },
            text = profile.text,
            value = profile.value
        )
    }

    /**
     * Allergens are handled differently from the other two lists. A null allergen list is replaced
     * by an empty one before mapList, while add-on sections and sizes go to mapNullableList as
     * they come.
     */
    fun mapFullOrderItemDtoToFullOrderItem(item: FullOrderItemDto): FullOrderItem {
        return FullOrderItem(
            itemId = item.id,
            itemType = item.typeId,
            itemTypeString = item.typeName,
            itemName = item.name,
            itemDescription = item.description,
            itemStatus = item.statusId,
            isFree = item.isFree,
            isReduced = item.isReduced,
            isQuantityLimited = item.isQuantityLimited,
            retailPriceFormatted = item.retailPriceFormatted,
            allergens = mapper.mapList(item.allergens ?: emptyList(), ::mapAllergenDtoToAllergen),
            addonSections = mapper.mapNullableList(item.addonSections, ::mapAddonSectionDtoToAddonSection),
            sizes = mapper.mapNullableList(item.sizes, ::mapOrderSizeDtoToOrderSize),
        )
    }

    fun mapAllergenDtoToAllergen(dto: AllergenDto): Allergen = Allergen(dto.id, dto.typeId, dto.name)

    /**
     * As with allergens, a null add-on list maps as an empty list. ActionHandler's branch 0 builds
     * the same AddonSection from the same fields.
     */
    fun mapAddonSectionDtoToAddonSection(section: AddonSectionDto): AddonSection =
        AddonSection(section.name, section.minQuantity, section.maxQuantity, mapper.mapList(section.addons ?: emptyList(), ::mapAddonDtoToAddon))

    fun mapAddonDtoToAddon(addon: AddonDto): Addon = Addon(addon.id, addon.name, addon.price)

    fun mapOrderSizeDtoToOrderSize(size: OrderSizeDto): OrderSize = OrderSize(size.eventItemId, size.name, size.retailPrice)

    /** An edited order's item as the EditOrder request sends it. */
    fun mapOrderItemDetailsToOrderUpdateItemDto(item: OrderedItemDetails): OrderUpdateModelDto.OrderUpdateItemDto =
        OrderUpdateModelDto.OrderUpdateItemDto(item.id, item.eventItemId ?: 0, item.quantity ?: 0, item.itemAddons)

}
