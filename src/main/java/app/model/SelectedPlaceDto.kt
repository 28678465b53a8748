package app.model

import app.models.GroupDto
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only value is non-nullable; every other field may be null.
 */
data class SelectedPlaceDto(
    @b_2("disabled") val disabled: Boolean?,
    @b_2("group") val group: GroupDto?,
    @b_2("selected") val selected: Boolean?,
    @b_2("text") val text: String?,
    @b_2("value") val value: String,
    @b_2("data") val data: String?
)
