package app.dto

import com.google.gson.annotations.SerializedName as ApiField
import app.models.SelectedListItemDto

/**
 * DTO для грейдов и учителей.
 */
data class GradesAndTeachersDto(
    @ApiField("grades") var grades: List<SelectedListItemDto>?,
    @ApiField("teachers") var teachers: List<SelectedListItemDto>
)
