/*
 * Form state for entering a card with billing details, holding country and state option lists
 * beside the current selections.
 */
package app.checkout.model

data class CreditCardDetails(
    val card: Card?,
    val customName: String?,
    val nameOnCard: String?,
    val email: String?,
    val address: String?,
    val address2: String?,
    val city: String?,
    val postalCode: String?,
    val selectedStateText: String?,
    val stripeToken: String?,
    val stripePublishableKey: String?,
    val countries: List<SelectedPlace>?,
    val states: List<SelectedPlace>?,
    val selectedCountry: SelectedPlace?,
    val selectedState: SelectedPlace?
)
