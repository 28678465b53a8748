/*
 * Describes the choices for sending a gift card: send types, image themes and the available credit
 * balance. Each theme nests a list of images, and each image wraps one file path.
 */
package app.checkout2

import app.models.SelectedListItemDto
import com.google.gson.annotations.SerializedName as ApiField

data class SendGiftCardDto (
    @ApiField("sendTypes") var sendTypes: List<SelectedListItemDto>,
    @ApiField("imageThemes") var imageThemes: List<ImageThemeDto>,
    @ApiField("availableCredits") var availableCredits: Double
) {

    data class ImageThemeDto (
        @ApiField("disabled") var disabled: Boolean,
        @ApiField("group") var group: String?,
        @ApiField("data") var data: List<ImageThemeDataDto>,
        @ApiField("selected") var selected: Boolean,
        @ApiField("text") var text: String,
        @ApiField("value") var value: String
    )

    data class ImageThemeDataDto (
        @ApiField("disabled") var disabled: Boolean,
        @ApiField("group") var group: String?,
        @ApiField("data") var data: FullPathDto,
        @ApiField("selected") var selected: Boolean,
        @ApiField("text") var text: String,
        @ApiField("value") var value: String
    )

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call,
     * leaving fullPath empty when the key is absent.
     */
    data class FullPathDto (
        @ApiField("fullPath") val fullPath: String = ""
    )
}
