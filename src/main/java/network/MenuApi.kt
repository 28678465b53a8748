/*
 * Declares the menu contract as suspend calls that each return an ApiResult over checkout model
 * types. Add, remove, update and save calls carry ApiError as their payload, while fetches return
 * card, checkout, price or place data.
 */
package network

import app.checkout.model.Card
import app.checkout.model.CardInfo
import app.checkout.model.CreateCard
import app.checkout.model.CreditCardDetails
import app.checkout.model.UpdateCreditCard
import app.checkout.model.InitCheckoutData
import app.checkout.model.PostCheckoutData
import app.checkout.model.SelectedPlace
import checkout.model.Checkout
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import api.ApiError
import network.ApiResult

interface MenuApi {

    suspend fun fetchMenuToday(): ApiResult<CreditCardDetails>
    suspend fun fetchMenuItem(request: InitCheckoutData): ApiResult<Checkout>

    suspend fun fetchMenuPrices(): ApiResult<CardInfo>

    suspend fun addMenuItem(addVendorMenuItem: CreateCard): ApiResult<ApiError>

    /**
     * Takes a code string and returns only ApiError, so callers learn whether the call succeeded
     * but get no menu data.
     */
    suspend fun fetchMenuByCode(vendorcode: String): ApiResult<ApiError>

    suspend fun fetchMenuCategories(): ApiResult<List<Card>>

    suspend fun removeMenuItem(code: String): ApiResult<ApiError>

    suspend fun updateMenuItem(request: PostCheckoutData): ApiResult<ApiError>

    suspend fun fetchMenuByDay(day: Int): ApiResult<List<SelectedPlace>>

    /**
     * The caller supplies the Stripe client and CardParams and gets back a Stripe Token, so this
     * interface holds no SDK instance of its own.
     */
    suspend fun fetchMenuImage(apiRequest: Stripe, file: CardParams): ApiResult<Token>

    suspend fun saveMenuItem(modifyVendorMenuItem: UpdateCreditCard): ApiResult<ApiError>

    suspend fun fetchMenuDetail(menuItemCode: String): ApiResult<CreditCardDetails>

}
