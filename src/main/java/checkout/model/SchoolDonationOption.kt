/*
 * Selectable option with display text, an integer value, selected and disabled flags, and an
 * optional ImageInfo group.
 */
package checkout.model

import app.domain.ImageInfo

data class SchoolDonationOption(
    val disabled: Boolean,
    val group: ImageInfo?,
    val selected: Boolean,
    val text: String,
    val value: Int
)
