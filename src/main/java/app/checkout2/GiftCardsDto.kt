/*
 * Gson-mapped entry for one gift card option, pairing display text and value with flags, an
 * optional group and optional image data.
 */
package app.checkout2

import app.models.GroupDto
import com.google.gson.annotations.SerializedName as ApiField

data class GiftCardsDto (
        @ApiField("disabled") var disabled: Boolean,
        @ApiField("group") var group: GroupDto?,
        @ApiField("selected") var selected: Boolean,
        @ApiField("text") var text: String,
        @ApiField("value") var value: String,
        @ApiField("data") var data: CheckoutDto.ImageDto?
        )
