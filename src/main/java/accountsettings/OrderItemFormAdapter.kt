/*
 * Maps one callback argument for three receivers chosen by caseIndex. Cases 0 and 2 take a first
 * name as a String and write it into a form state flow. Case 1 converts an order item DTO into a
 * FullOrderItem through the OrderMapper receiver and returns that object. The other cases return
 * Unit.
 */
package accountsettings

import app.order.FullOrderItemDto
import app.order2.FullOrderItem
import kotlinx.coroutines.flow.update
import app.cart.mapper.OrderMapper
import app.signup.SignUpViewModel
import app.orderstatus.ErrorType
import app.util.resolveErrorType

class OrderItemFormAdapter(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val f = p0 as String
                val receiver = this.receiver as AccountSettingsViewModel
                // The first name is stored untrimmed and is valid when non-empty; this case sets
                // no error field.
                receiver.uiState.update { it.copy(firstName = f, isFirstNameValid = f.length > 0) }
                // Called after update so the changes state is computed from the new first name.
                receiver.updateChangesState()
                return Unit
            }

            1 -> {
                val f = p0 as FullOrderItemDto
                val receiver = this.receiver as OrderMapper
                val instance = f
                // Returns the mapped item, unlike the other cases, so the caller receives the
                // FullOrderItem.
                return FullOrderItem(
                    itemId = instance.id,
                    itemType = instance.typeId,
                    itemTypeString = instance.typeName,
                    itemName = instance.name,
                    itemDescription = instance.description,
                    itemStatus = instance.statusId,
                    isFree = instance.isFree,
                    isReduced = instance.isReduced,
                    isQuantityLimited = instance.isQuantityLimited,
                    retailPriceFormatted = instance.retailPriceFormatted,
                    allergens = receiver.mapper.mapList(
                        instance.allergens ?: emptyList(),
                        receiver::mapAllergenDtoToAllergen
                    ),
                    addonSections = receiver.mapper.mapNullableList(
                        instance.addonSections,
                        receiver::mapAddonSectionDtoToAddonSection
                    ),
                    sizes = receiver.mapper.mapNullableList(
                        instance.sizes,
                        receiver::mapOrderSizeDtoToOrderSize
                    ),
                )
            }

            else -> {
                val f = p0 as String
                val receiver = this.receiver as SignUpViewModel
                // " Ann " is stored as "Ann" and is valid. "  " is stored as "" and is invalid,
                // with TOO_SHORT passed to resolveErrorType.
                val firstName = f.trim()
                val isFirstNameValid = firstName.length > 0
                val firstNameError = resolveErrorType(isFirstNameValid, firstName, ErrorType.TOO_SHORT)
                receiver.mutableUiState.update {
                    it.copy(
                        firstName = firstName,
                        isFirstNameValid = isFirstNameValid,
                        firstNameError = firstNameError
                    )
                }
                return Unit
            }
        }
    }
}
