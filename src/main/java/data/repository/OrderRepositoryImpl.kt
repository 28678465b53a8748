/*
 * Implements CartApi by calling MobileApi order endpoints and turning each HTTP response into an
 * ApiResult. Every method reads the token from preferences at call time, builds a request DTO from
 * the domain object where one is needed, and maps a successful body through OrderMapper or
 * DomainMapper. Failed responses become ApiResult.Error with a message parsed from the error body,
 * or the status code and message when parsing yields null. Exceptions also become Error, except
 * coroutine cancellation, which is rethrown. The class keeps no mutable state; it only holds the
 * injected collaborators.
 */
package data.repository

import app.api.MobileApi
import app.auth.ResponseParser
import app.auth.UserPreferences
import app.cart.mapper.DomainMapper
import app.cart.mapper.OrderMapper
import app.order.OrderIdModelDto
import app.order.OrderNewModelDto
import app.order.OrderUpdateModelDto
import app.order2.DeleteOrder
import app.order2.Order
import app.order2.OrderEventModel
import app.order2.OrderProfile
import network.CartApi
import api.ApiError
import network.ApiResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * The four constructor dependencies are the only state: apiService performs the calls, preferences
 * supplies the token, and the two mappers turn response DTOs into domain types.
 */
class OrderRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val orderMapper: OrderMapper,
    private val orderListMapper: DomainMapper
) : CartApi {

        /**
         * Loads the list for studentId and converts each element with
         * mapOrderProfileDtoToOrderProfile through mapList.
         */
        override suspend fun fetchCartItems(studentId: String): ApiResult<List<OrderProfile>> {
            return try {
                val response = apiService.fetchStudentsList(preferences.getToken(), studentId)
                val data = response.body()
                // Both checks are needed because a 2xx response can still have a null body. Such a
                // response falls to the Error branch, and gives a message like "200 OK" when the
                // parser returns null.
                if (response.isSuccessful && data != null) {
                    ApiResult.Success(data = orderListMapper.mapList(data, orderMapper::mapOrderProfileDtoToOrderProfile))
                } else {
                    // The parsed server message wins. The status line is used only when the parser
                    // returns null, e.g. code 404 with message Not Found gives "404 Not Found".
                    ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
                }
            } catch (e: Throwable) {
                // Catching Throwable also catches coroutine cancellation, so it is rethrown here.
                // Otherwise a cancelled caller would receive an Error and the cancellation would
                // be swallowed.
                if (e is CancellationException) throw e
                // Exceptions without a message fall back to toString(), which includes the
                // exception's class name.
                ApiResult.Error(message = e.message ?: e.toString())
            }
        }
    override suspend fun addCartItem(order: Order): ApiResult<ApiError> {
        // The request body is built outside the try, so an exception while copying the order
        // propagates to the caller instead of becoming an Error.
        val body = OrderNewModelDto(
            endDate = order.endDate,
            eventId = order.eventId,
            orderItems = order.orderItems?.map {
                OrderNewModelDto.OrderNewItemDto(
                    eventItemId = it.eventItemId,
                    quantity = it.quantity,
                    itemAddons = it.itemAddons
                )
            },
            storeId = order.storeId,
            studentId = order.studentId,
            isSubscribed = order.isSubscribed,
            isRepeated = order.isRepeated,
            startDate = order.startDate
        )
        return try {
            val response = apiService.createOrder(preferences.getToken(), body)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                // mapSuccessModal turns the response body into an ApiError value, which this API
                // returns as its success payload.
                ApiResult.Success(data = orderListMapper.mapSuccessModal(data))
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun buildCartKey(
        eventId: Int,
        startDate: String,
        endDate: String,
        isSubscribed: Boolean
    ): ApiResult<String> {
        return try {
            // Passes eventId, both dates and the subscription flag as separate arguments; no DTO
            // is built.
            val response = apiService.fetchAlertBeforePaymentDate(preferences.getToken(), eventId, startDate, endDate, isSubscribed)
            val data = response.body()
            // Success depends only on the HTTP status here. The body is passed on as returned,
            // with no null check.
            if (response.isSuccessful) {
                ApiResult.Success(data = data)
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Exception) {
            // This method catches Exception rather than Throwable, so Throwables that are not
            // Exceptions escape to the caller. The cancellation rethrow still applies because
            // CancellationException is an Exception.
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Sends the order as an update through editOrder, converting each item with
     * mapOrderItemDetailsToOrderUpdateItemDto.
     */
    override suspend fun removeCartItem(order: Order): ApiResult<ApiError> {
        val body = OrderUpdateModelDto(
            id = order.id,
            endDate = order.endDate,
            orderItems = order.orderItems?.map { orderMapper.mapOrderItemDetailsToOrderUpdateItemDto(it) },
            eventId = order.eventId ?: 0,
            paidGroupId = order.paidGroupId,
            startDate = order.startDate,
            storeId = order.storeId ?: 0,
            studentId = order.studentId ?: 0,
            groupId = order.groupId,
            isSubscribed = order.isSubscribed,
            isRepeated = order.isRepeated
        )
        return try {
            val response = apiService.editOrder(preferences.getToken(), body)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                ApiResult.Success(data = orderListMapper.mapSuccessModal(data))
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun fetchCartTotal(
        eventId: Int,
        studentId: Int
    ): ApiResult<Order> {
        return try {
            // Requests order data for the eventId and studentId pair and converts the body with
            // mapOrder.
            val response = apiService.fetchCreateOrder(preferences.getToken(), eventId, studentId)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                ApiResult.Success(data = orderMapper.mapOrder(data))
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun updateCartQuantity(
        key: String,
        id: Int,
        quantity: Int
    ): ApiResult<Order> {
        return try {
            // The argument order differs from the signature: id and quantity come before key.
            val response = apiService.fetchEditOrder(preferences.getToken(), id, quantity, key)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                ApiResult.Success(data = orderMapper.mapOrder(data))
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun saveCart(orderId: DeleteOrder): ApiResult<ApiError> {
        // Only orderId and isRepeated are sent; syncCart builds the same body shape.
        val body = OrderIdModelDto(orderId.orderId, orderId.isRepeated)
        return try {
            val response = apiService.deleteOrder(preferences.getToken(), body)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                ApiResult.Success(data = orderListMapper.mapSuccessModal(data))
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun fetchCartDiscount(
        currentDate: String,
        storeId: Int
    ): ApiResult<OrderEventModel> {
        return try {
            // storeId precedes currentDate in this call, the reverse of the method's parameter
            // order. The data comes from the previous-event endpoint.
            val response = apiService.fetchPreviousStudentEvent(preferences.getToken(), storeId, currentDate)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                // mapEvent is called on the OrderMapper type itself, not on the injected
                // orderMapper instance.
                ApiResult.Success(data = OrderMapper.mapEvent(data))
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun fetchCartTax(
        currentDate: String,
        storeId: Int
    ): ApiResult<OrderEventModel> {
        return try {
            // Same flow as fetchCartDiscount, but against the next-event endpoint.
            val response = apiService.fetchNextStudentEvent(preferences.getToken(), storeId, currentDate)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                ApiResult.Success(data = OrderMapper.mapEvent(data))
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    override suspend fun syncCart(request: DeleteOrder): ApiResult<ApiError> {
        val body = OrderIdModelDto(request.orderId, request.isRepeated)
        return try {
            // Posts the same OrderIdModelDto as saveCart, but to unsubscribeOrder.
            val response = apiService.unsubscribeOrder(preferences.getToken(), body)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                ApiResult.Success(data = orderListMapper.mapSuccessModal(data))
            } else {
                ApiResult.Error(message = ResponseParser.parseErrorMessage(response.errorBody()?.string()) ?: "${response.code()} ${response.message()}")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

}
