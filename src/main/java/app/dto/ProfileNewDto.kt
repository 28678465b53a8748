/*
 * Carries the fields sent when creating a profile: names, nullable school, grade and teacher ids,
 * and a nullable numeric head count under Gson keys.
 */
package app.dto

import com.google.gson.annotations.SerializedName as ApiField

data class ProfileNewDto(
    @ApiField("firstName") val firstName: String,
    @ApiField("lastName") val lastName: String,
    @ApiField("schoolId") val schoolId: Int?,
    @ApiField("gradeId") val gradeId: Int?,
    @ApiField("teacherId") val teacherId: Int?,
    @ApiField("headCount") val headCount: Int?,
)
