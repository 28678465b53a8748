/*
 * Gson-mapped card and billing details: the CardDto, the holder's name and email, address lines,
 * city and postal code, the Stripe token and publishable key, and country and state lists with
 * their selections. Every field is mutable, nullable and defaults to null, so missing keys stay
 * null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GetCreditCardDetailsDto(
    @SerializedName("card") var card: CardDto? = null,
    @SerializedName("customName") var customName: String? = null,
    @SerializedName("nameOnCard") var nameOnCard: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("address2") var address2: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("postalCode") var postalCode: String? = null,
    @SerializedName("selectedStateText") var selectedStateText: String? = null,
    @SerializedName("stripeToken") var stripeToken: String? = null,
    @SerializedName("stripePublishableKey") var stripePublishableKey: String? = null,
    @SerializedName("countries") var countries: List<SelectedPlaceDto>? = null,
    @SerializedName("states") var states: List<SelectedPlaceDto>? = null,
    @SerializedName("selectedCountry") var selectedCountry: SelectedPlaceDto? = null,
    @SerializedName("selectedState") var selectedState: SelectedPlaceDto? = null
)
