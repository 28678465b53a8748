/*
 * One pickable option whose value is required while label, flags and extra data stay optional.
 */
package app.checkout.model

import app.domain.ImageInfo

data class SelectedPlace(
        val disabled: Boolean?,
        val group: ImageInfo?,
        val selected: Boolean?,
        val text: String?,
        val value: String,
        val data: String?
)
