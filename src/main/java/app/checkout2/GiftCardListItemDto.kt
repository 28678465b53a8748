/*
 * One gift card row mapped by Gson: amounts arrive as preformatted strings rather than numbers,
 * alongside an alreadyUsed flag and an image URL.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class GiftCardListItemDto(
    @ApiField("id")
    val id: Int,
    @ApiField("code")
    val code: String,
    @ApiField("amountFormatted")
    val amountFormatted: String,
    @ApiField("remainingAmountFormatted")
    val remainingAmountFormatted: String,
    @ApiField("alreadyUsed")
    val alreadyUsed: Boolean,
    @ApiField("imageUrl")
    val imageUrl: String
)
