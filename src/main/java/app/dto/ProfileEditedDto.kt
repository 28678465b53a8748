/*
 * Carries edited profile fields for Gson, where the school, grade, teacher and head count values
 * may each be absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName as ApiField

data class ProfileEditedDto(
    @ApiField("id") val id: Int,
    @ApiField("firstName") val firstName: String,
    @ApiField("lastName") val lastName: String,
    // Может быть null
    @ApiField("schoolId") val schoolId: Int?,
    @ApiField("gradeId") val gradeId: Int?,
    @ApiField("teacherId") val teacherId: Int?,
    @ApiField("headCount") val headCount: Int?,
)
