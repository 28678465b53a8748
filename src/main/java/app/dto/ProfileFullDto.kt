/*
 * Maps the JSON of a full profile to Kotlin properties through Gson's SerializedName, imported
 * here as ApiField; several properties use Kotlin names that differ from their JSON keys.
 */
package app.dto

import com.google.gson.annotations.SerializedName as ApiField
import app.models.SelectedListItemDto

/**
 * selectedSchool, selectedGrade and selectedTeacher fill organisation, grade and teacher;
 * headCount arrives as a String here, not an Int as in ProfileNewDto.
 */
data class ProfileFullDto(
    @ApiField("id") val id: Int,
    @ApiField("firstName") val firstName: String,
    @ApiField("lastName") val lastName: String,
    @ApiField("selectedSchool") val organisation: SelectedListItemDto,
    @ApiField("isHeadCount") val isHeadCount: Boolean?,
    @ApiField("selectedGrade") val grade: SelectedListItemDto?,
    @ApiField("selectedTeacher") val teacher: SelectedListItemDto?,
    @ApiField("grades") val grades: List<SelectedListItemDto>?,
    @ApiField("teachers") val teachers: List<SelectedListItemDto>?,
    @ApiField("headCount") val headCount: String?,
    @ApiField("hasOrders") val hasOrders: Boolean,
    @ApiField("orgType") val orgType: Int
)
