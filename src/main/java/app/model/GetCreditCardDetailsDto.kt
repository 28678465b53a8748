package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a nullable var that defaults to null, so a partial payload still builds an
 * instance; readers must check each field for null.
 */
data class GetCreditCardDetailsDto(
    @b_2("card") var card: CardDto? = null,
    @b_2("customName") var customName: String? = null,
    @b_2("nameOnCard") var nameOnCard: String? = null,
    @b_2("email") var email: String? = null,
    @b_2("address") var address: String? = null,
    @b_2("address2") var address2: String? = null,
    @b_2("city") var city: String? = null,
    @b_2("postalCode") var postalCode: String? = null,
    @b_2("selectedStateText") var selectedStateText: String? = null,
    @b_2("stripeToken") var stripeToken: String? = null,
    @b_2("stripePublishableKey") var stripePublishableKey: String? = null,
    @b_2("countries") var countries: List<SelectedPlaceDto>? = null,
    @b_2("states") var states: List<SelectedPlaceDto>? = null,
    @b_2("selectedCountry") var selectedCountry: SelectedPlaceDto? = null,
    @b_2("selectedState") var selectedState: SelectedPlaceDto? = null
)
