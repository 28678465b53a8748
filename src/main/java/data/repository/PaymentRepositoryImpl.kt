/*
 * Wraps card, state-list, default-card and checkout endpoints of MobileApi, plus Stripe card
 * tokenization, as suspending calls. Each network method follows the same path: an optional
 * domain-to-DTO conversion, one request carrying the current token, then a split on the response.
 * A usable body is mapped back through PlaceCardMapper, CartMapper or DomainMapper. A failure is
 * reduced to a single message string. No mutable state is kept between calls beyond the injected
 * collaborators, so the methods can be called in any order.
 */
package data.repository

import app.api.MobileApi
import app.auth.ResponseParser
import app.auth.UserPreferences
import app.cart.mapper.CartMapper
import app.cart.mapper.DomainMapper
import app.cart.mapper.PlaceCardMapper
import app.checkout2.CheckoutDto
import app.checkout2.InitCheckoutDataDto
import app.model.CardDto
import app.model.CardInfoDto
import app.model.GetCreditCardDetailsDto
import app.model.PostCheckoutDataDto
import app.model.SelectedPlaceDto
import app.model.UpdateCreditCardDto
import app.model.CreateCardDto
import app.models.SuccessModelDto
import app.checkout.model.Card
import app.checkout.model.CardInfo
import app.checkout.model.CreateCard
import app.checkout.model.CreditCardDetails
import app.checkout.model.UpdateCreditCard
import app.checkout.model.InitCheckoutData
import app.checkout.model.PostCheckoutData
import app.checkout.model.SelectedPlace
import checkout.model.Checkout
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import api.ApiError
import network.ApiResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import network.MenuApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * Card, place and checkout calls against MobileApi, each returning ApiResult instead of throwing.
 * Every request reads preferences.getToken() when it is made, so a changed token applies from the next
 * call on.
 */
class PaymentRepositoryImpl(
        private val apiService: MobileApi,
        private val preferences: UserPreferences,
        private val cardMapper: PlaceCardMapper,
        private val checkoutMapper: CartMapper,
        private val dtoMapper: DomainMapper
) : MenuApi {

    /**
     * Lists the saved cards. Any 2xx counts as success here even without a body: a null body
     * yields Success with null data rather than an empty list.
     */
    override suspend fun fetchMenuCategories(): ApiResult<List<Card>> {
        return try {
            val response = apiService.fetchCards(preferences.getToken())
            val body: List<CardDto>? = response.body()
            if (response.isSuccessful) {
                // The mapping goes through PlaceCardMapper as a type, not through the injected
                // cardMapper instance used by the other card methods.
                val data = body?.map { PlaceCardMapper.representCard(it) }
                ApiResult.Success(data = data)
            } else {
                // The server's error body is tried first. Only when ResponseParser gives null does
                // the message fall back to status text plus code, for example "Not Found 404".
                // Reading the error body with string() consumes it, so it is read at most once.
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A cancelled call is rethrown above; any other exception ends here as an
            // Error. When there is no message, toString() supplies the
            // exception class name.
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Starts a checkout for the given orders and maps the returned CheckoutDto into a Checkout.
     */
    override suspend fun fetchMenuItem(initCheckoutData: InitCheckoutData): ApiResult<Checkout> {
        val data = initCheckoutData
        // A null schoolDonations list stays null in the DTO rather than becoming an empty list,
        // unlike updateMenuItem below.
        val dto =
                InitCheckoutDataDto(
                        orderIds = data.orderIds,
                        couponCode = data.couponCode,
                        giftCardCode = data.giftCardCode,
                        schoolDonations =
                                data.schoolDonations?.map { checkoutMapper.mapSchoolDonationToDto(it) }
                )

        return try {
            val response = apiService.initCheckout(preferences.getToken(), dto)
            val body: CheckoutDto? = response.body()
            // Success needs both a 2xx status and a non-null body. A 2xx with an empty body
            // therefore falls into the error branch, where there is normally no error body to
            // parse.
            if (response.isSuccessful && body != null) {
                val data = checkoutMapper.mapCheckout(body)
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Throwable) {
            // This catch takes Throwable, so JVM Errors are also turned into ApiResult.Error here.
            // The catch in fetchMenuCategories only takes Exception.
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    // Bridges Stripe's callback-based card tokenization into a suspending call.
    override suspend fun fetchMenuImage(apiRequest: Stripe, cardParams: CardParams): ApiResult<Token> {
        // suspendCoroutine resumes exactly once, from whichever callback Stripe invokes. It does
        // not react to coroutine cancellation, so the caller waits until Stripe answers.
        return suspendCoroutine { cont ->
            apiRequest.createCardToken(cardParams, callback = object : ApiResultCallback<Token> {
                override fun onSuccess(result: Token) {
                    cont.resume(ApiResult.Success(data = result))
                }

                override fun onError(e: Exception) {
                    // The localized message is preferred, then the plain message. If both are
                    // null, the Error carries an empty message.
                    cont.resume(ApiResult.Error(e.localizedMessage ?: e.message ?: ""))
                }
            })
        }
    }

    /**
     * Deletes the card with the given id. The server's SuccessModelDto is mapped by dtoMapper into
     * the ApiError type this interface returns.
     */
    override suspend fun removeMenuItem(id: String): ApiResult<ApiError> {
        return try {
            val response = apiService.deleteCard(preferences.getToken(), id)
            val body: SuccessModelDto? = response.body()
            // As in fetchMenuItem, an empty 2xx body is treated as an error rather than as Success
            // with null data.
            if (response.isSuccessful && body != null) {
                val data = dtoMapper.mapSuccessModal(body)
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Fetches the places for the given country value. Like fetchMenuCategories, a 2xx with no body
     * gives Success with null data.
     */
    override suspend fun fetchMenuByDay(countryValue: Int): ApiResult<List<SelectedPlace>> {
        return try {
            val response = apiService.fetchStates(preferences.getToken(), countryValue)
            val body: List<SelectedPlaceDto>? = response.body()
            if (response.isSuccessful) {
                val data = body?.map { cardMapper.representSelectedPlace(it) }
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Loads the details used for a new-card form. The body is passed to representCreditCardDetails
     * even when null, so that mapper decides what an absent body becomes.
     */
    override suspend fun fetchMenuToday(): ApiResult<CreditCardDetails> {
        return try {
            val response = apiService.createCardForm(preferences.getToken())
            val body: GetCreditCardDetailsDto? = response.body()
            if (response.isSuccessful) {
                val data = cardMapper.representCreditCardDetails(body)
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Sends an edited card. The domain UpdateCreditCard is copied into UpdateCreditCardDto before
     * the request, so conversion happens outside the try block. Any exception it throws propagates
     * to the caller instead of becoming an Error.
     */
    override suspend fun saveMenuItem(cardUpdate: UpdateCreditCard): ApiResult<ApiError> {
        val data = cardUpdate
        val dto =
                UpdateCreditCardDto(
                        card =
                                data.card?.let {
                                    // The nested card is rebuilt field by field as a CardDto. A
                                    // null card stays null, and the country and state selections
                                    // below are converted only when present.
                                    CardDto(
                                            brand = it.brand,
                                            brandIcon = it.brandIcon,
                                            expirationMonth = it.expirationMonth,
                                            expirationYear = it.expirationYear,
                                            expirationDateFormatted = it.expirationDateFormatted,
                                            last4 = it.last4,
                                            last4Formatted = it.last4Formatted,
                                            id = it.id,
                                            customName = it.customName,
                                            isDefault = it.isDefault
                                    )
                                },
                        customName = data.customName,
                        nameOnCard = data.nameOnCard,
                        address = data.address,
                        address2 = data.address2,
                        city = data.city,
                        postalCode = data.postalCode,
                        selectedStateText = data.selectedStateText,
                        selectedCountry = data.selectedCountry?.let { cardMapper.toSelectedPlaceDto(it) },
                        selectedState = data.selectedState?.let { cardMapper.toSelectedPlaceDto(it) }
                )

        return try {
            val response = apiService.updateCard(preferences.getToken(), dto)
            val body: SuccessModelDto? = response.body()
            // Only a 2xx with a body is mapped. Every other outcome, including an empty success,
            // becomes an Error message.
            if (response.isSuccessful && body != null) {
                val data = dtoMapper.mapSuccessModal(body)
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Fetches the default card. A missing body gives Success with null data, so callers must
     * handle null CardInfo.
     */
    override suspend fun fetchMenuPrices(): ApiResult<CardInfo> {
        return try {
            val response = apiService.fetchDefaultCard(preferences.getToken())
            val body: CardInfoDto? = response.body()
            if (response.isSuccessful) {
                // CardInfo is built positionally from expMonth, expYear, brand and lastNums.
                // Reordering constructor parameters would silently swap these values.
                val data = body?.let { CardInfo(it.expMonth, it.expYear, it.brand, it.lastNums) }
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Submits the checkout and maps the server's success model through dtoMapper.
     */
    override suspend fun updateMenuItem(postCheckoutData: PostCheckoutData): ApiResult<ApiError> {
        val data = postCheckoutData
        // A null orderIds becomes an empty list via orEmpty(). schoolDonations is mapped directly,
        // so on this path it must be non-null. The idempotencyKey is passed through unchanged from
        // the caller.
        val dto =
                PostCheckoutDataDto(
                        availableCredits = data.availableCredits,
                        idempotencyKey = data.idempotencyKey,
                        orderIds = data.orderIds.orEmpty(),
                        schoolDonations =
                                data.schoolDonations.map { checkoutMapper.mapSchoolDonationToDto(it) },
                        couponCode = data.couponCode,
                        giftCardCode = data.giftCardCode
                )

        // Request, success test and error fallback match removeMenuItem. Only the endpoint and the
        // payload differ.
        return try {
            val response = apiService.checkout(preferences.getToken(), dto)
            val body: SuccessModelDto? = response.body()
            if (response.isSuccessful && body != null) {
                val data = dtoMapper.mapSuccessModal(body)
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Saves a card from a stripeToken string and an optional custom name. The DTO carries only
     * those two fields.
     */
    override suspend fun addMenuItem(createCard: CreateCard): ApiResult<ApiError> {
        val data = createCard
        val dto = CreateCardDto(stripeToken = data.stripeToken, customName = data.customName)

        return try {
            val response = apiService.saveCard(preferences.getToken(), dto)
            val body: SuccessModelDto? = response.body()
            // An empty 2xx body yields an Error here, not a Success with null data.
            if (response.isSuccessful && body != null) {
                val data = dtoMapper.mapSuccessModal(body)
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Marks the card with cardId as the default. The result is the mapped success model, not the
     * card itself.
     */
    override suspend fun fetchMenuByCode(cardId: String): ApiResult<ApiError> {
        return try {
            val response = apiService.setDefaultCard(preferences.getToken(), cardId)
            val body: SuccessModelDto? = response.body()
            if (response.isSuccessful && body != null) {
                val data = dtoMapper.mapSuccessModal(body)
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }

    /**
     * Loads the form details for editing an existing card. It shares the mapping of fetchMenuToday
     * but sends cardId to editCardForm.
     */
    override suspend fun fetchMenuDetail(cardId: String): ApiResult<CreditCardDetails> {
        return try {
            val response = apiService.editCardForm(preferences.getToken(), cardId)
            val body: GetCreditCardDetailsDto? = response.body()
            // Any 2xx is accepted, and a null body is still handed to representCreditCardDetails.
            if (response.isSuccessful) {
                val data = cardMapper.representCreditCardDetails(body)
                ApiResult.Success(data = data)
            } else {
                val errorMessage =
                        ResponseParser.parseErrorMessage(response.errorBody()?.string())
                        ?: "${response.message()} ${response.code()}"
                ApiResult.Error(errorMessage)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ApiResult.Error(e.message ?: e.toString())
        }
    }
}
