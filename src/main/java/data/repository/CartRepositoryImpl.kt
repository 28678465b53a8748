/*
 * Adapts MobileApi endpoints to the OrderApi contract, turning each network call into an
 * ApiResult. Every method reads the token from UserPreferences at call time and calls one
 * endpoint. It converts the body with CartMapper, DomainMapper or an inline constructor. Most
 * methods report Success only when the response is successful and the mapping produced a value;
 * otherwise the message comes from ResponseParser, or falls back to the HTTP code and reason
 * phrase. Thrown exceptions become Error results, except CancellationException, which is rethrown
 * so coroutine cancellation still propagates. Three period lists are memoised in synchronized
 * lists for the life of the instance, so after the first successful non-empty fetch of each, no
 * further request is made for it.
 */
package data.repository

import app.api.MobileApi
import app.auth.ResponseParser
import app.auth.UserPreferences
import app.cart.mapper.CartMapper
import app.cart.mapper.DomainMapper
import app.checkout2.CreateSendGiftCardDto
import app.checkout2.TreatCheckoutDto
import api.ApiError
import network.ApiResult
import app.domain.LocationItem
import app.domain.ReducedSelectedListItem
import checkout.model.Coupon
import checkout.model.CreateSendGiftCard
import checkout.model.GetTreat
import checkout.model.GiftCardListItem
import checkout.model.IsSubscribed
import checkout.model.SendGiftCard
import checkout.model.ShoppingCart
import checkout.model.ShoppingCartDetails
import checkout.model.Subscription
import checkout.model.SubscriptionGiftCards
import checkout.model.SubscriptionOrder
import checkout.model.TransactionDetails
import checkout.model.Transaction
import checkout.model.Treat
import checkout.model.TreatCheckout
import checkout.model.UpcomingSubscription
import checkout.model.UpcomingSubscriptionOrder
import network.OrderApi
import java.util.Collections
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no per-request state apart from the three period caches. The token is read from
 * preferences on every call, so a changed token takes effect on the next request without
 * rebuilding the repository.
 */
class CartRepositoryImpl(
    private val apiService: MobileApi,
    private val preferences: UserPreferences,
    private val itemMapper: CartMapper,
    private val listMapper: DomainMapper
) : OrderApi {

    /**
     * Cache for fetchOrderLog, filled from fetchPendingOrdersPeriods. Each list is wrapped by
     * Collections.synchronizedList, so single calls such as isNotEmpty are atomic. The fill step
     * also locks on the list itself so that its check-then-add runs as one step.
     */
    private val cachedPendingOrdersPeriodsList = Collections.synchronizedList(mutableListOf<ReducedSelectedListItem>())
    /**
     * Cache for fetchOrderQueue, filled from fetchPaidOrdersPeriods; nothing in this class empties
     * it once it is filled.
     */
    private val cachedPaidOrdersPeriodsList = Collections.synchronizedList(mutableListOf<ReducedSelectedListItem>())
    /**
     * Cache for fetchPendingOrders, filled from fetchTransactionsPeriods; once filled, the same
     * list is returned regardless of later server changes.
     */
    private val cachedTransactionsPeriodsList = Collections.synchronizedList(mutableListOf<ReducedSelectedListItem>())

    /**
     * Looks up a code through applyGiftCard. It branches on isSuccessful before touching the body,
     * so a 2xx with no body is a Success rather than an Error. It catches Exception rather than
     * Throwable, so JVM Errors propagate to the caller.
     */
    override suspend fun fetchOrderByCode(code: String): ApiResult<Coupon> {
        return try {
            val response = apiService.applyGiftCard(token = preferences.getToken(), giftCardCode = code)
            if (response.isSuccessful) {
                // A missing body still yields a coupon with default values
                val dto = response.body()
                ApiResult.Success(
                    data = Coupon(
                        id = dto?.id ?: 0,
                        code = dto?.code ?: "",
                        percent = dto?.percent,
                        availableAmount = dto?.availableAmount ?: 0.0
                    )
                )
            } else {
                // errorBody().string() consumes the stream, so it is read only once, here. When
                // the parser yields null, the fallback joins the status code and reason phrase: a
                // 404 with reason Not Found gives the message "404 Not Found".
                val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                    ?: "${response.code()} ${response.message()}"
                ApiResult.Error(message = errorMsg)
            }
        } catch (e: Exception) {
            // CancellationException is an Exception subclass, so without this rethrow the catch
            // would turn coroutine cancellation into an ordinary error result and the caller would
            // keep running.
            if (e is CancellationException) throw e
            // Some exceptions carry no message, so toString supplies at least the class name.
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Maps fetchSubscription through CartMapper.mapSubscription. The body is mapped first and
     * success is checked afterwards, so any mapper exception is also caught below and reported as
     * an Error.
     */
    override suspend fun fetchOrderStats(): ApiResult<Subscription> {
        return try {
            val response = apiService.fetchSubscription(token = preferences.getToken())
            response.body()?.let {
                itemMapper.mapSubscription(it)
            }.let {
                // Both conditions matter. Retrofit leaves the body null on failures, and a
                // successful response with a null body is also rejected here. In that case
                // errorBody is null too, so the message is the parser's result for null input or,
                // failing that, something like "200 OK".
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            // Catches Throwable, unlike fetchOrderByCode and updateOrderFlag, so even JVM Errors
            // thrown by the call or the mapper become Error results.
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Returns the transaction periods, served from cachedTransactionsPeriodsList after the first
     * successful non-empty load. The cached Success wraps the cache list itself, not a copy, so
     * every caller shares the same synchronized list instance.
     */
    override suspend fun fetchPendingOrders(): ApiResult<List<ReducedSelectedListItem>> {
        // Read outside any lock. Two callers arriving before the first load finishes both miss and
        // both call fetchTransactionsPeriods; the guarded add below keeps that from doubling the
        // contents.
        if (cachedTransactionsPeriodsList.isNotEmpty()) {
            return ApiResult.Success(
                data = cachedTransactionsPeriodsList
            )
        }
        // The try is an expression whose value is the ApiResult, so the cache step below can
        // inspect it before it is returned.
        val result = try {
            val response = apiService.fetchTransactionsPeriods(token = preferences.getToken())
            response.body()?.let {
                // The inner it shadows the body. Each element is converted independently by
                // mapReducedSelectedListItem, keeping the server's order.
                it.map {
                    listMapper.mapReducedSelectedListItem(it)
                }
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }

        // Only Success feeds the cache. Error results are returned without being stored, so a
        // failed load is retried on the next call.
        when (result) {
            is ApiResult.Success -> {
                // data is nullable in ApiResult.Success, hence the safe call, although the branch
                // above builds Success only with a non-null list.
                result.data?.let {
                    synchronized(cachedTransactionsPeriodsList) {
                        // Re-checked under the lock: if another caller filled the list meanwhile,
                        // this result is still returned but not added, so the cache holds a single
                        // copy. An empty server list leaves the cache empty, and the next call
                        // fetches again.
                        if (cachedTransactionsPeriodsList.isEmpty()) {
                            cachedTransactionsPeriodsList.addAll(it)
                        }
                    }
                }
            }

            else -> { /*no op*/ }
        }
        return result
    }

    /**
     * Follows the same cache-then-fetch flow as fetchPendingOrders, backed by
     * cachedPendingOrdersPeriodsList and the fetchPendingOrdersPeriods endpoint.
     */
    override suspend fun fetchOrderLog(): ApiResult<List<ReducedSelectedListItem>> {
        if (cachedPendingOrdersPeriodsList.isNotEmpty()) {
            return ApiResult.Success(
                data = cachedPendingOrdersPeriodsList
            )
        }
        val result = try {
            val response = apiService.fetchPendingOrdersPeriods(token = preferences.getToken())
            response.body()?.let {
                it.map {
                    listMapper.mapReducedSelectedListItem(it)
                }
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
        // Caches only a Success. Because of the isEmpty check inside synchronized, the first load
        // to finish wins when two loads run at once.
        when (result) {
            is ApiResult.Success -> {
                result.data?.let {
                    synchronized(cachedPendingOrdersPeriodsList) {
                        if (cachedPendingOrdersPeriodsList.isEmpty()) cachedPendingOrdersPeriodsList.addAll(it)
                    }
                }
            }

            else -> { /*no op*/ }
        }
        return result
    }

    /**
     * Builds GetTreat from the fetchTreats body. Schools go through DomainMapper.mapSelectedItems,
     * and availableCredits is copied unchanged.
     */
    override suspend fun fetchLatestOrder(): ApiResult<GetTreat> {
        return try {
            val response = apiService.fetchTreats(token = preferences.getToken())
            response.body()?.let {
                GetTreat(
                    schools = listMapper.mapSelectedItems(it.schools),
                    availableCredits = it.availableCredits
                )
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Maps the fetchTreatsList body with DomainMapper.mapList. A new DeliveryAddressMapper is
     * created on each call and passed as the per-element converter.
     */
    override suspend fun fetchOrderTypes(): ApiResult<List<Treat>> {
        return try {
            val response = apiService.fetchTreatsList(token = preferences.getToken())
            response.body()?.let {
                listMapper.mapList(it, DeliveryAddressMapper())
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Passes transactionId to fetchUpcomingSubscriptions as its period parameter, then builds
     * UpcomingSubscription inline.
     */
    override suspend fun fetchOrderReceipt(transactionId: Int): ApiResult<UpcomingSubscription> {
        return try {
            val response = apiService.fetchUpcomingSubscriptions(token = preferences.getToken(), period = transactionId)
            response.body()?.let {
                UpcomingSubscription(
                    transactions = it.transactions?.map {
                        SubscriptionOrder(
                            totalPrice = it.totalPrice,
                            paymentDateFormatted = it.paymentDateFormatted
                        )
                    },
                    hasSubscribedOrders = it.hasSubscribedOrders
                )
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Lists entries from fetchGiftCards, converting each one through mapList with a CartItemMapper
     * created for this call.
     */
    override suspend fun fetchOrderHistory(): ApiResult<List<GiftCardListItem>> {
        return try {
            val response = apiService.fetchGiftCards(token = preferences.getToken())
            response.body()?.let {
                listMapper.mapList(it, CartItemMapper())
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Passes orderId as studentName and pageIndex as schoolId to fetchTreatSchoolStudents, then
     * maps the body with mapSelectedItems.
     */
    override suspend fun fetchOrderDetails(orderId: String, pageIndex: Int): ApiResult<List<LocationItem>> {
        return try {
            val response = apiService.fetchTreatSchoolStudents(token = preferences.getToken(), studentName = orderId, schoolId = pageIndex)
            response.body()?.let {
                listMapper.mapSelectedItems(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Copies every TreatCheckout field one to one into TreatCheckoutDto and posts it with
     * submitTreat. No amounts or credits are recalculated here. A successful reply body is turned
     * into the returned ApiError by mapSuccessModal.
     */
    override suspend fun updateOrder(order: TreatCheckout): ApiResult<ApiError> {
        return try {
            val body = TreatCheckoutDto(
                amount = order.amount,
                fee = order.fee,
                availableCredits = order.availableCredits,
                usedCredits = order.usedCredits,
                studentId = order.studentId,
                schoolId = order.schoolId,
                note = order.note,
                inviteeEmail = order.inviteeEmail,
                donorName = order.donorName,
                isAnonymous = order.isAnonymous
            )
            val response = apiService.submitTreat(token = preferences.getToken(), request = body)
            response.body()?.let {
                listMapper.mapSuccessModal(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Fetches fetchGiftCardShare and converts the body with CartMapper.mapSendGiftCard.
     */
    override suspend fun fetchOrderSummary(): ApiResult<SendGiftCard> {
        return try {
            val response = apiService.fetchGiftCardShare(token = preferences.getToken())
            response.body()?.let {
                itemMapper.mapSendGiftCard(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Loads one period of pending orders, sending pageIndex as period. map is applied straight to
     * the nullable body: an empty list body gives Success with an empty list, while a missing body
     * goes to the error branch.
     */
    override suspend fun fetchOrderItems(pageIndex: Int): ApiResult<List<ShoppingCart>> {
        return try {
            val response = apiService.fetchPendingOrders(token = preferences.getToken(), period = pageIndex)
            response.body()?.map {
                itemMapper.mapShoppingCartDtoToShoppingCart(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Cached like fetchPendingOrders, but for paid-order periods from fetchPaidOrdersPeriods,
     * stored in cachedPaidOrdersPeriodsList.
     */
    override suspend fun fetchOrderQueue(): ApiResult<List<ReducedSelectedListItem>> {
        // Returns the live cache list. Once it is filled, the early return means the guarded add
        // never runs again, so its contents stay fixed for this instance.
        if (cachedPaidOrdersPeriodsList.isNotEmpty()) {
            return ApiResult.Success(
                data = cachedPaidOrdersPeriodsList
            )
        }
        val result = try {
            val response = apiService.fetchPaidOrdersPeriods(token = preferences.getToken())
            response.body()?.let {
                it.map {
                    listMapper.mapReducedSelectedListItem(it)
                }
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
        when (result) {
            is ApiResult.Success -> {
                result.data?.let {
                    synchronized(cachedPaidOrdersPeriodsList) {
                        if (cachedPaidOrdersPeriodsList.isEmpty()) cachedPaidOrdersPeriodsList.addAll(it)
                    }
                }
            }

            else -> { /*no op*/ }
        }
        return result
    }

    /**
     * Builds CreateSendGiftCardDto from the domain model field by field, including both credit
     * figures and total exactly as given, and sends it with postGiftCard. The reply is shaped by
     * mapSuccessModal.
     */
    override suspend fun placeOrder(order: CreateSendGiftCard): ApiResult<ApiError> {
        return try {
            val body = CreateSendGiftCardDto(
                imageUrl = order.imageUrl,
                amount = order.amount,
                sendType = order.sendType,
                recipientEmail = order.recipientEmail,
                senderName = order.senderName,
                senderEmail = order.senderEmail,
                note = order.note,
                availableCredits = order.availableCredits,
                usedCredits = order.usedCredits,
                total = order.total
            )
            val response = apiService.postGiftCard(token = preferences.getToken(), request = body)
            response.body()?.let {
                listMapper.mapSuccessModal(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Sends cardId as giftCardCode to activateGiftCard; mapSuccessModal shapes a successful reply
     * into the returned ApiError.
     */
    override suspend fun confirmOrder(cardId: String): ApiResult<ApiError> {
        return try {
            val response = apiService.activateGiftCard(token = preferences.getToken(), giftCardCode = cardId)
            response.body()?.let {
                listMapper.mapSuccessModal(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Takes an integer id, unlike the string code of confirmOrder, and passes it to
     * deactivateGiftCard as giftCardId.
     */
    override suspend fun cancelOrder(cardId: Int): ApiResult<ApiError> {
        return try {
            val response = apiService.deactivateGiftCard(token = preferences.getToken(), giftCardId = cardId)
            response.body()?.let {
                listMapper.mapSuccessModal(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Calls subscribeOrders with only the token and no other arguments. The reply is shaped by
     * mapSuccessModal, like the other write calls.
     */
    override suspend fun clearOrders(): ApiResult<ApiError> {
        return try {
            val response = apiService.subscribeOrders(token = preferences.getToken())
            response.body()?.let {
                listMapper.mapSuccessModal(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Reads fetchGiftCard and converts the body with CartMapper.mapSubscriptionGiftCards.
     */
    override suspend fun fetchOrderConfig(): ApiResult<SubscriptionGiftCards> {
        return try {
            val response = apiService.fetchGiftCard(token = preferences.getToken())
            response.body()?.let {
                itemMapper.mapSubscriptionGiftCards(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Paid-order counterpart of fetchOrderItems. It uses the same per-element
     * mapShoppingCartDtoToShoppingCart conversion, but calls fetchPaidOrders with pageIndex as
     * period.
     */
    override suspend fun fetchOrderMenu(pageIndex: Int): ApiResult<List<ShoppingCart>> {
        return try {
            val response = apiService.fetchPaidOrders(token = preferences.getToken(), period = pageIndex)
            response.body()?.map {
                itemMapper.mapShoppingCartDtoToShoppingCart(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Sends the requested flag to changeSubscriptionStatus as isEnableSubscription.
     */
    override suspend fun fetchOrderStatus(isSubscribed: Boolean): ApiResult<IsSubscribed> {
        return try {
            val response = apiService.changeSubscriptionStatus(token = preferences.getToken(), isEnableSubscription = isSubscribed)
            response.body()?.let {
                // Built from the response body, not from the isSubscribed argument, so the caller
                // sees the state the server reports.
                IsSubscribed(isSubscribed = it.isSubscribed)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Posts the id list to fetchPendingOrderDetails and maps the body with mapShoppingCartDetails;
     * no local state is modified.
     */
    override suspend fun removeOrders(orderIds: List<String>): ApiResult<ShoppingCartDetails> {
        return try {
            val response = apiService.fetchPendingOrderDetails(token = preferences.getToken(), orderIds = orderIds)
            response.body()?.let {
                itemMapper.mapShoppingCartDetails(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Same flow as removeOrders, but against fetchPaidOrderDetails.
     */
    override suspend fun submitOrderIds(orderIds: List<String>): ApiResult<ShoppingCartDetails> {
        return try {
            val response = apiService.fetchPaidOrderDetails(token = preferences.getToken(), orderIds = orderIds)
            response.body()?.let {
                itemMapper.mapShoppingCartDetails(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Sends orderId as paymentDate and isSubscribe as isFirstOrder to
     * fetchUpcomingSubscriptionOrders.
     */
    override suspend fun updateOrderFlag(orderId: String, isSubscribe: Boolean): ApiResult<UpcomingSubscriptionOrder> {
        return try {
            val response = apiService.fetchUpcomingSubscriptionOrders(
                token = preferences.getToken(),
                paymentDate = orderId,
                isFirstOrder = isSubscribe
            )
            // Checks success before reading the body, so a successful empty body produces Success
            // with null data instead of an Error. Callers must handle a null
            // UpcomingSubscriptionOrder.
            if (response.isSuccessful) {
                val dto = response.body()
                // A null ordersGroup becomes an empty list, so mapList always receives a list.
                // checkoutData is passed to mapCheckout as is, and the bound
                // mapShoppingCartDtoToShoppingCart reference converts each order.
                val domain = dto?.let {
                    UpcomingSubscriptionOrder(
                        ordersGroup = listMapper.mapList(
                            it.ordersGroup.orEmpty(),
                            itemMapper::mapShoppingCartDtoToShoppingCart
                        ),
                        checkoutData = itemMapper.mapCheckout(it.checkoutData)
                    )
                }
                ApiResult.Success(data = domain)
            } else {
                val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                    ?: "${response.code()} ${response.message()}"
                ApiResult.Error(message = errorMsg)
            }
        } catch (e: Exception) {
            // Catches Exception, as fetchOrderByCode does, so throwables that are not Exceptions
            // propagate to the caller.
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Maps each transaction from fetchTransactions with a TransactionMapper built around
     * itemMapper and created afresh for each call.
     */
    override suspend fun fetchOrderByDay(pageIndex: Int): ApiResult<List<Transaction>> {
        return try {
            val response = apiService.fetchTransactions(token = preferences.getToken(), period = pageIndex)
            response.body()?.let {
                listMapper.mapList(it, TransactionMapper(itemMapper))
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }

    /**
     * Passes orderId as transactionType to fetchTransactionDetails and maps the body with
     * mapTransactionDetails.
     */
    override suspend fun fetchOrderPage(transactionId: Int, orderId: Int): ApiResult<TransactionDetails> {
        return try {
            val response = apiService.fetchTransactionDetails(
                token = preferences.getToken(),
                transactionId = transactionId,
                transactionType = orderId
            )
            response.body()?.let {
                itemMapper.mapTransactionDetails(it)
            }.let {
                if (response.isSuccessful && it != null) {
                    ApiResult.Success(data = it)
                } else {
                    val errorMsg = ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.code()} ${response.message()}"
                    ApiResult.Error(message = errorMsg)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(message = e.message ?: e.toString())
        }
    }
}
