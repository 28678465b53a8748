/*
 * Holds one selectable gift card option with flags, text, value, and optional group and image.
 */
package checkout.model

import app.domain.ImageInfo

data class GiftCards(
    val disabled: Boolean,
    val group: ImageInfo?,
    val selected: Boolean,
    val text: String,
    val value: String,
    val data: Image?
)
