/*
 * Converts saved-card and billing-details DTOs into checkout models, and converts selected places
 * back into DTOs. Card conversion lives in the companion and needs no instance. Place conversion
 * needs an instance, because a place's group is mapped through first, which must then be a
 * DomainMapper. Credit-card details combine both conversions.
 */
package app.cart.mapper

import app.checkout.model.Card
import app.checkout.model.CreditCardDetails
import app.checkout.model.SelectedPlace
import app.model.CardDto
import app.model.GetCreditCardDetailsDto
import app.model.SelectedPlaceDto
import app.models.GroupDto

class PlaceCardMapper {

    /**
     * first is read, as a DomainMapper, only when a place has a group. While groups are absent, it
     * can hold anything, including null.
     */
    val first: Any?
    val second: Any?

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    companion object CardMapper {
        fun representCard(card: CardDto): Card {
            return Card(
                card.brand,
                card.brandIcon,
                card.expirationMonth,
                card.expirationYear,
                card.expirationDateFormatted,
                card.last4,
                card.last4Formatted,
                card.id,
                card.customName,
                card.isDefault
            )
        }
    }

    /**
     * A null DTO is accepted: every read goes through a safe call, so the result has every field
     * null.
     */
    fun representCreditCardDetails(creditCardDetailsDto: GetCreditCardDetailsDto?): CreditCardDetails {
        return CreditCardDetails(
            card = creditCardDetailsDto?.card?.let { representCard(it) },
            address = creditCardDetailsDto?.address,
            city = creditCardDetailsDto?.city,
            email = creditCardDetailsDto?.email,
            address2 = creditCardDetailsDto?.address2,
            customName = creditCardDetailsDto?.customName,
            nameOnCard = creditCardDetailsDto?.nameOnCard,
            postalCode = creditCardDetailsDto?.postalCode,
            selectedStateText = creditCardDetailsDto?.selectedStateText,
            stripeToken = creditCardDetailsDto?.stripeToken,
            stripePublishableKey = creditCardDetailsDto?.stripePublishableKey,
            selectedState = creditCardDetailsDto?.selectedState?.let { representSelectedPlace(it) },
            selectedCountry = creditCardDetailsDto?.selectedCountry?.let { representSelectedPlace(it) },
            countries = creditCardDetailsDto?.countries?.map { representSelectedPlace(it) },
            states = creditCardDetailsDto?.states?.map { representSelectedPlace(it) }
        )
    }

    fun representSelectedPlace(place: SelectedPlaceDto): SelectedPlace {
        val isDisabled = place.disabled
        // The cast happens only inside let, so a place without a group never touches first. With a
        // group present, a first that is not a DomainMapper makes the cast throw.
        val group = place.group?.let { (first as DomainMapper).mapGroup(it) }
        val isSelected = place.selected
        val text = place.text
        val value = place.value
        val description = place.data
        return SelectedPlace(isDisabled, group, isSelected, text, value, description)
    }

    fun toSelectedPlaceDto(place: SelectedPlace): SelectedPlaceDto {
        val isDisabled = place.disabled
        val group = place.group
        // The reverse direction builds GroupDto directly from the group's name and isDisabled,
        // without going through DomainMapper.
        val groupDto = if (group != null) {
            GroupDto(group.name, group.isDisabled)
        } else {
            null
        }
        return SelectedPlaceDto(isDisabled, groupDto, place.selected, place.text, place.value, place.data)
    }
}
