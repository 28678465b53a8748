/*
 * Copies the six fields of a gift-card DTO one to one into a GiftCardListItem; as a function type,
 * an instance can serve as a mapping lambda.
 */
package data.repository

import app.checkout2.GiftCardListItemDto
import checkout.model.GiftCardListItem

class CartItemMapper :
    (GiftCardListItemDto) -> GiftCardListItem {
   override fun invoke(dto: GiftCardListItemDto):
    GiftCardListItem = GiftCardListItem(
        id = dto.id,
        code = dto.code,
        amountFormatted = dto.amountFormatted,
        remainingAmountFormatted = dto.remainingAmountFormatted,
        alreadyUsed = dto.alreadyUsed,
        imageUrl = dto.imageUrl
    )
}
