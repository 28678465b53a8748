package app.cart.mapper

import L3.r0_2
import Sa.t_2
import app.checkout.model.Card
import app.checkout.model.CreditCardDetails
import app.checkout.model.SelectedPlace
import app.model.CardDto
import app.model.GetCreditCardDetailsDto
import app.model.SelectedPlaceDto
import app.models.GroupDto
import com.google.android.gms.internal.measurement.L_2
import com.google.android.gms.internal.measurement.q2_2
import com.google.android.gms.internal.measurement.q_2
import app.dropdown.J_2
import app.dropdown.X0_2
import app.dropdown.f1_2
import tb.e_2

/**
 * Each constructor puts different types in first and second, and every method casts them back, so
 * an instance supports only the methods that match how it was built.
 */
class PlaceCardMapper : L_2, J_2 {

    val first: Any?
    val second: Any?

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Named companion so representCard can be called without an instance.
     */
    companion object CardMapper {
        fun representCard(card: CardDto): Card {
            return Card(
                card.id,
                card.brand,
                card.last4,
                card.expMonth,
                card.expYear,
                card.holderName,
                card.isDefault,
                card.funding,
                card.country,
                card.fingerprint
            )
        }
    }

    /**
     * Requires first to be a q2_2 and second a String key; the key is both set through e and
     * marked true in d on the object returned by d().
     */
    override fun p(q: q_2): q2_2 {
        val copy = (first as q2_2).d()
        val key = second as String
        copy.e(key, q)
        copy.d.put(key, true)
        return copy
    }

    /**
     * A null DTO gives a CreditCardDetails with every field null; a null card or list stays null
     * instead of being mapped.
     */
    fun representCreditCardDetails(creditCardDetailsDto: GetCreditCardDetailsDto?): CreditCardDetails {
        return CreditCardDetails(
            card = creditCardDetailsDto?.card?.let { representCard(it) },
            address = creditCardDetailsDto?.address2,
            city = creditCardDetailsDto?.city,
            email = creditCardDetailsDto?.email,
            address2 = creditCardDetailsDto?.address,
            customName = creditCardDetailsDto?.customName,
            postalCode = creditCardDetailsDto?.postalCode,
            selectedStateText = creditCardDetailsDto?.selectedStateText,
            stripeToken = creditCardDetailsDto?.stripeToken,
            selectedState = creditCardDetailsDto?.selectedState,
            selectedCountry = creditCardDetailsDto?.selectedCountry,
            countries = creditCardDetailsDto?.countries?.map { representSelectedPlace(it) },
            states = creditCardDetailsDto?.states?.map { representSelectedPlace(it) },
            selectedTeacher = creditCardDetailsDto?.selectedTeacher?.let { representSelectedPlace(it) },
            selectedGrade = creditCardDetailsDto?.selectedGrade?.let { representSelectedPlace(it) }
        )
    }

    fun representSelectedPlace(place: SelectedPlaceDto): SelectedPlace {
        val isDisabled = place.isDisabled
        // Only valid when first is a DomainMapper; a null group is left null.
        val group = place.group?.let { (first as DomainMapper).mapGroupDtoToGroup(it) }
        val isSelected = place.isSelected
        val text = place.text
        val value = place.value
        val description = place.description
        return SelectedPlace(isDisabled, group, isSelected, text, value, description)
    }

    fun toSelectedPlaceDto(place: SelectedPlace): SelectedPlaceDto {
        val isDisabled = place.isDisabled
        val group = place.group
        // Only name and isDisabled are carried back into GroupDto.
        val groupDto = if (group != null) {
            GroupDto(group.name, group.isDisabled)
        } else {
            null
        }
        return SelectedPlaceDto(isDisabled, groupDto, place.isSelected, place.text, place.value, place.description)
    }

    /**
     * The parameter order is reversed: the first argument is stored in second.
     */
    constructor(second: r0_2, first: String) {
        this.first = first
        this.second = second
    }

    /**
     * Every list element must be an f1_2; the results of h() are passed to t_2.Z, and its return
     * value is cast to Collection<e_2>.
     */
    constructor(first: Int?, list: List<*>) {
        this.first = first
        val flows = list.map { (it as f1_2).h() }
        second = X0_2((t_2.Z(flows) as Collection<e_2>).toTypedArray())
    }
}
