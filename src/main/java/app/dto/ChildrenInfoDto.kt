/*
 * Carries one child's summary fields, mapped to JSON keys through Gson's SerializedName under the
 * ApiField alias; every property is mutable and non-nullable.
 */
package app.dto

import com.google.gson.annotations.SerializedName as ApiField

data class ChildrenInfoDto(
    @ApiField("id") var id: Int,
    @ApiField("firstName") var firstName: String,
    @ApiField("hasProgramPayment") var hasProgramPayment: Boolean,
    @ApiField("schoolName") var schoolName: String,
    @ApiField("orgType") var orgType: Int,
    @ApiField("isInactive") var isInactive: Boolean,
    @ApiField("isInvited") var isInvited: Boolean,
    @ApiField("gradeTeacher") var gradeTeacher: String,
    @ApiField("hasOrders") var hasOrders: Boolean,
)
