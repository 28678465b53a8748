/*
 * Data for sending a gift card: the available send types, the image themes and the available
 * credits. Each ImageTheme holds a list of ImageThemeData entries, and each of those wraps a
 * single FullPath string.
 */
package checkout.model

import app.domain.LocationItem

data class SendGiftCard(
    val sendTypes: List<LocationItem>,
    val imageThemes: List<ImageTheme>,
    val availableCredits: Double
) {
    /**
     * Has the same field names as ImageThemeData, except that its data field is a list of entries
     * rather than a FullPath.
     */
    data class ImageTheme(
        val disabled: Boolean,
        val group: String?,
        val data: List<ImageThemeData>,
        val selected: Boolean,
        val text: String,
        val value: String
    )

    data class ImageThemeData(
        val disabled: Boolean,
        val group: String?,
        val data: FullPath,
        val selected: Boolean,
        val text: String,
        val value: String
    )

    data class FullPath(
        val fullPath: String = ""
    )
}
