/*
 * Drives the checkout screen by keeping one CheckoutUiState in a state flow and replacing it
 * through update with copies. getCheckout sends the typed coupon, chosen gift card and school
 * donations for pricing and overwrites the stored amounts with the reply. The coupon and donation
 * setters only change local state until the next pricing. placeOrder posts the priced coupon, gift
 * card, donations and an idempotency key, and both network calls store a new key when they fail.
 */
package app.checkout

import network.ApiResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.model.InitCheckoutData
import app.checkout.model.PostCheckoutData
import cart.CartUiState
import data.CheckoutRepository
import session.SessionStore
import checkout.model.SchoolDonation
import e8.Holder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Class that manages information displayed within the ui.
 */
class CheckoutViewModel (
    private val repository: CheckoutRepository,
    private val sessionStore: SessionStore
) : ViewModel() {

    /**
     * Written only through update inside this module; the UI collects state, which exposes the
     * same value read-only.
     */
    internal val mutableState = MutableStateFlow(CheckoutUiState())
    val state = mutableState.asStateFlow()

    fun getCheckout(orderIds: List<String>) {
        // The loading flag is set before the coroutine starts, while the request fields are read
        // inside it from whatever state holds when it runs.
        mutableState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Empty coupon text and an empty donation list are sent as null rather than as empty
            // values.
            val couponOrNull = state.value.enteredCouponCode.ifEmpty { null }
            val schoolDonationsOrNull = state.value.enteredSchoolDonations.value.ifEmpty { null }
            val giftCardOrNull = state.value.selectedGiftCardCode
            val checkout = InitCheckoutData(orderIds, couponOrNull, giftCardOrNull, schoolDonationsOrNull)
            when (val result = repository.api.fetchMenuItem(checkout)){
                is ApiResult.Success -> {
                    val data = result.data
                    // A null body still counts as success: amounts fall back to 0, texts and lists
                    // to empty, and the server's donation list replaces locally edited amounts.
                    // errorMessage keeps its old value. For donation options that share a value,
                    // associate keeps the last text.
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            isError = false,
                            coupon = data?.coupon,
                            selectedGiftCard = data?.giftCard,
                            totalPrice = data?.totalPrice ?: 0.00,
                            totalTax = data?.totalTax ?: 0.00,
                            schoolRegistrationAmount = data?.schoolRegistrationData?.cost
                                ?: 0.00,
                            usedGiftCardAmount = data?.usedGiftCardAmount ?: 0.00,
                            totalDiscount = data?.totalDiscount ?: 0.00,
                            totalDonate = data?.totalDonate ?: 0.00,
                            availableCredits = data?.availableCredits ?: 0.00,
                            confirmationText = data?.confirmationText ?: "",
                            pricingInfoMessage = data?.pricingInfoMessage ?: "",
                            enteredSchoolDonations = Holder(data?.schoolDonations ?: emptyList()),
                            schoolDonationOptions = Holder(
                                (data?.schoolDonationOptions ?: emptyList()).associate { option ->
                                    option.value to option.text
                                }
                            ),
                            giftCards = Holder(data?.giftCards ?: emptyList()),
                            schoolDonationOptionPlaceholder = data?.schoolDonationOptionPlaceholder
                                ?: ""
                        )
                    }

                }

                is ApiResult.Error -> {
                    // Earlier prices stay in place; only the flags, message and key change, so the
                    // next request carries a new idempotency key.
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = result.message,
                            isError = true,
                            idempotencyKey = UUID.randomUUID()
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call flips showConfirmDiaolog; placeOrder also forces it off.
     */
    fun toggleConfirmDialog() {
        mutableState.update {
            it.copy(showConfirmDiaolog = !state.value.showConfirmDiaolog)
        }
    }

    /**
     * Only stores the text; getCheckout reads it on the next pricing.
     */
    fun updateCouponCode(inputText: String){
        mutableState.update {
            it.copy(enteredCouponCode = inputText)
        }
    }

    /**
     * Precondition: id must be in enteredSchoolDonations, since indexOfFirst gives -1 otherwise
     * and the list access then throws.
     */
    fun updateSchoolDonation(amount: Double, id: Int){
        mutableState.update {
            val mutableSchoolDonations = it.enteredSchoolDonations.value.toMutableList()
            val schoolDonationIndex = mutableSchoolDonations.indexOfFirst { school ->
                school.id == id
            }
            val existingDonation = mutableSchoolDonations[schoolDonationIndex]
            mutableSchoolDonations[schoolDonationIndex] = SchoolDonation(
                id = existingDonation.id,
                name = existingDonation.name,
                selectedDonation = existingDonation.selectedDonation,
                amount = amount,
                isAddDonationsToSchoolCredit = existingDonation.isAddDonationsToSchoolCredit
            )

            it.copy(
                enteredSchoolDonations = Holder(mutableSchoolDonations)
            )
        }
        // The total is recomputed in a second update that reads state.value, which already holds
        // the list written above, so this order must stay. Collectors may briefly see the new list
        // with the old total. Only positive amounts count: 5, 0 and 10 give 15.
        mutableState.update {
            var totalDonate = 0.0
            state.value.enteredSchoolDonations.value.forEach { school ->
                if (school.amount > 0.0){
                    totalDonate += school.amount
                }
            }
            it.copy(
                totalDonate = totalDonate
            )
        }
    }


    /** Pays the orders (POST Checkout) with what the checkout shows; a failure takes a new idempotencyKey for the retry. */
    fun placeOrder(orderIds: List<String>, checkoutState: CheckoutUiState, cartState: CartUiState) {
        // Clears an earlier error and closes the confirm dialog before the post starts.
        mutableState.update { it.copy(isLoading = true, isError = false, showConfirmDiaolog = false) }
        viewModelScope.launch {
            // Credits come from cartState, while the key, donations, coupon and gift card come
            // from the checkoutState argument. The coupon code is the one the last pricing
            // returned, not the typed text.
            val data = PostCheckoutData(cartState.availableCredits, checkoutState.idempotencyKey, orderIds,
                checkoutState.enteredSchoolDonations.value, checkoutState.coupon?.code, checkoutState.selectedGiftCard?.code)
            // After a success the key is not replaced, so a later call with the same state sends
            // it again.
            when (val result = sessionStore.api.updateMenuItem(data)) {
                is ApiResult.Success -> mutableState.update { it.copy(isLoading = false, isSuccess = true, apiMessage = result.data?.message) }
                is ApiResult.Error -> mutableState.update {
                    it.copy(isLoading = false, isError = true, errorMessage = result.message, idempotencyKey = UUID.randomUUID())
                }
            }
        }
    }

    /** The coupon code as typed; it is sent with the next pricing. */
    fun applyCoupon(code: String, orderIds: List<String>) = updateCouponCode(code)

    /** Prices the orders again with the typed coupon code. */
    fun submitCoupon(orderIds: List<String>) = getCheckout(orderIds)

    /** Gives a school the donation's amount, or none when it is unselected. */
    fun selectDonation(donation: SchoolDonation, selected: Boolean) =
        updateSchoolDonation(if (selected) donation.amount else 0.0, donation.id)

    /** The chosen donation option's amount for every school of the checkout. */
    fun updateAmount(amount: Int) = state.value.enteredSchoolDonations.value.forEach { updateSchoolDonation(amount.toDouble(), it.id) }
}
