/*
 * Holds the form values for a card update: the card, custom name, billing address and selected
 * country and state.
 */
package app.checkout.model

data class UpdateCreditCard(
    val card: Card?,
    val customName: String,
    val nameOnCard: String,
    val address: String,
    val address2: String,
    val city: String,
    val postalCode: String,
    val selectedStateText: String?,
    val selectedCountry: SelectedPlace?,
    val selectedState: SelectedPlace?
)
