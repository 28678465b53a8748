/*
 * Maps a JSON object holding a list of schools as SelectedListItemDto entries plus available
 * credits.
 */
package app.checkout2

import app.models.SelectedListItemDto
import com.google.gson.annotations.SerializedName as ApiField

data class GetTreatDto (
    @ApiField("schools")
    val schools: List<SelectedListItemDto>,
    @ApiField("availableCredits")
    val availableCredits: Double
)
