/*
 * Gson-mapped selectable place entry, used for a card's chosen country and state.
 */
package app.model

import app.models.GroupDto
import com.google.gson.annotations.SerializedName

/**
 * Every field except value is nullable, so absent JSON keys read as null.
 */
data class SelectedPlaceDto(
    @SerializedName("disabled") val disabled: Boolean?,
    @SerializedName("group") val group: GroupDto?,
    @SerializedName("selected") val selected: Boolean?,
    @SerializedName("text") val text: String?,
    @SerializedName("value") val value: String,
    @SerializedName("data") val data: String?
)
