package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable. Country and state use SelectedPlaceDto, while selectedStateText holds
 * the state as plain text.
 */
data class UpdateCreditCardDto(
    @b_2("card") val card: CardDto?,
    @b_2("customName") val customName: String?,
    @b_2("nameOnCard") val nameOnCard: String?,
    @b_2("address") val address: String?,
    @b_2("address2") val address2: String?,
    @b_2("city") val city: String?,
    @b_2("postalCode") val postalCode: String?,
    @b_2("selectedStateText") val selectedStateText: String?,
    @b_2("selectedCountry") val selectedCountry: SelectedPlaceDto?,
    @b_2("selectedState") val selectedState: SelectedPlaceDto?
)
