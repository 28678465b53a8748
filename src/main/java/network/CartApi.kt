/*
 * Declares the cart contract as suspend calls that each return an ApiResult. Commands take
 * DeleteOrder or Order models and return ApiError, while queries return items, totals, tax,
 * discount or a key string.
 */
package network

import app.order2.DeleteOrder
import app.order2.Order
import app.order2.OrderEventModel
import app.order2.OrderProfile
import api.ApiError

interface CartApi {
    suspend fun saveCart(cartKey: DeleteOrder): ApiResult<ApiError>

    suspend fun syncCart(orderData: DeleteOrder): ApiResult<ApiError>

    suspend fun fetchCartItems(parentPassword: String): ApiResult<List<OrderProfile>>

    suspend fun addCartItem(cartItem: Order): ApiResult<ApiError>

    suspend fun removeCartItem(orderData: Order): ApiResult<ApiError>

    suspend fun fetchCartTotal(profileId: Int, subtotal: Int): ApiResult<Order>

    suspend fun fetchCartTax(password: String, amount: Int): ApiResult<OrderEventModel>

    suspend fun fetchCartDiscount(code: String, orderTotal: Int): ApiResult<OrderEventModel>

    suspend fun updateCartQuantity(
        cardCode: String,
        quantity: Int,
        actionId: Int
    ): ApiResult<Order>


    /**
     * Builds a key string from a school profile id, a start and end date passed as plain strings,
     * and a repeat flag.
     */
    suspend fun buildCartKey(schoolProfileId: Int,
                             startDate:String,
                             endDate: String, isRepeating: Boolean): ApiResult<String>

}
