/*
 * Converts one gift-card image-theme data DTO into its domain model as a function value usable by
 * mapList.
 */
package app.cart.mapper

import app.checkout2.SendGiftCardDto
import checkout.model.SendGiftCard

class ImageThemeMapper : (SendGiftCardDto.ImageThemeDataDto) -> SendGiftCard.ImageThemeData {
    override fun invoke(imageThemeData: SendGiftCardDto.ImageThemeDataDto): SendGiftCard.ImageThemeData {
        return with(imageThemeData)
        {
            SendGiftCard.ImageThemeData(
                disabled = disabled,
                data = SendGiftCard.FullPath(data.fullPath),
                selected = selected,
                text = text,
                value = value,
                group = group
            )
        }
    }
}
