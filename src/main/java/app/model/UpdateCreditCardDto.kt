/*
 * Gson-serialized payload for editing a saved credit card, carrying the card, display names and
 * billing address.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable; the state exists both as free text in selectedStateText and as a
 * SelectedPlaceDto in selectedState.
 */
data class UpdateCreditCardDto(
    @SerializedName("card") val card: CardDto?,
    @SerializedName("customName") val customName: String?,
    @SerializedName("nameOnCard") val nameOnCard: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("address2") val address2: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("selectedStateText") val selectedStateText: String?,
    @SerializedName("selectedCountry") val selectedCountry: SelectedPlaceDto?,
    @SerializedName("selectedState") val selectedState: SelectedPlaceDto?
)
