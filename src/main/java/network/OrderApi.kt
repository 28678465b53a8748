/*
 * Declares the order contract as suspend calls returning ApiResult over checkout and domain
 * models. Clear, confirm, cancel, place and update calls carry ApiError as their payload. List,
 * paging, summary, receipt and config fetches return typed models. removeOrders and submitOrderIds
 * take the same List<String> and return the same ShoppingCartDetails type.
 */
package network

import checkout.model.CreateSendGiftCard
import checkout.model.GetTreat
import checkout.model.GiftCardListItem
import checkout.model.IsSubscribed
import checkout.model.SendGiftCard
import checkout.model.ShoppingCart
import checkout.model.ShoppingCartDetails
import checkout.model.Subscription
import checkout.model.SubscriptionGiftCards
import checkout.model.Transaction
import checkout.model.TransactionDetails
import checkout.model.Treat
import checkout.model.TreatCheckout
import checkout.model.UpcomingSubscription
import checkout.model.UpcomingSubscriptionOrder
import checkout.model.Coupon
import api.ApiError
import network.ApiResult
import app.domain.LocationItem
import app.domain.ReducedSelectedListItem

interface OrderApi {

    suspend fun fetchOrderMenu(vendorId: Int): ApiResult<List<ShoppingCart>>
    suspend fun clearOrders(): ApiResult<ApiError>
    /**
     * confirmOrder takes a String id, while cancelOrder, fetchOrderItems and fetchOrderReceipt
     * take Int ids, so callers need the id in the matching type.
     */
    suspend fun  confirmOrder(orderId: String):  ApiResult<ApiError>

    suspend fun cancelOrder(orderID: Int ):  ApiResult<ApiError>

    suspend fun removeOrders(orderItem: List<String>): ApiResult<ShoppingCartDetails>

    suspend fun submitOrderIds(orderItem: List<String>): ApiResult<ShoppingCartDetails>

    suspend fun fetchOrderHistory(): ApiResult< List<GiftCardListItem>>
    /**
     * deliveryDate is a plain String, and this interface sets no date format for it.
     */
    suspend fun fetchOrderDetails(deliveryDate: String, userKey: Int):  ApiResult<List<LocationItem>>

    suspend fun placeOrder(vendorOrder: CreateSendGiftCard): ApiResult<ApiError>
    suspend fun fetchOrderStatus(showStatus: Boolean): ApiResult< IsSubscribed>

    suspend fun fetchOrderItems(orderId: Int):  ApiResult<List<ShoppingCart>>

    suspend fun updateOrder(updateVendorOrderPrice: TreatCheckout):  ApiResult<ApiError>
    suspend fun fetchOrderQueue():  ApiResult<List<ReducedSelectedListItem>>
    suspend fun fetchLatestOrder(): ApiResult<GetTreat>
    /**
     * page and pageSize are passed as given; this interface fixes no starting index and no bounds.
     */
    suspend fun fetchOrderPage(page: Int, pageSize: Int):  ApiResult<TransactionDetails>
    suspend fun fetchOrderSummary(): ApiResult<SendGiftCard>


    suspend fun fetchOrderByCode(code: String): ApiResult<Coupon>

    suspend fun fetchOrderTypes(): ApiResult<List<Treat>>

    suspend fun fetchOrderStats(): ApiResult<Subscription>

    suspend fun fetchOrderReceipt(orderId: Int): ApiResult<UpcomingSubscription>

    /**
     * Pairs a code string with a Boolean flag and returns an UpcomingSubscriptionOrder.
     */
    suspend fun updateOrderFlag(code: String, checked: Boolean): ApiResult<UpcomingSubscriptionOrder>
    suspend fun fetchOrderByDay(orderDay: Int):  ApiResult<List<Transaction>>
    suspend fun fetchOrderConfig(): ApiResult<SubscriptionGiftCards>


    /**
     * fetchOrderQueue, fetchOrderLog and fetchPendingOrders all return List<ReducedSelectedListItem>, so one
     * item type serves all three.
     */
    suspend fun fetchOrderLog(): ApiResult<List<ReducedSelectedListItem>>

    suspend fun fetchPendingOrders(): ApiResult<List<ReducedSelectedListItem>>

}
