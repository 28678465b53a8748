package network

import app.order2.DeleteOrder
import app.order2.Order
import app.order2.OrderProfile
import api.ApiError
import api.ApiResult

interface CartApi {
    suspend fun saveCart(cartKey: DeleteOrder): ApiResult<ApiError>

    suspend fun syncCart(orderData: DeleteOrder): ApiResult<ApiError>

    suspend fun fetchCartItems(parentPassword: String): ApiResult<List<OrderProfile>>

    suspend fun addCartItem(cartItem: Order): ApiResult<ApiError>

    suspend fun removeCartItem(orderData: Order): ApiResult<ApiError>

    /**
     * subtotal is an Int, so amounts travel as whole numbers.
     */
    suspend fun fetchCartTotal(profileId: Int, subtotal: Int): ApiResult<Order>

    /**
     * These three return Any? instead of ApiResult, so callers must check the result type
     * themselves.
     */
    suspend fun fetchCartTax(password: String, amount: Int): Any?

    suspend fun fetchCartDiscount(code: String, orderTotal: Int): Any?

    suspend fun updateCartQuantity(
        cardCode: String,
        quantity: Int,
        actionId: Int
    ): Any?


    suspend fun buildCartKey(summary: Int,
                             sourceCategoryId:String,
                             parentEmail: String, isRegistered: Boolean): ApiResult<String>

}
