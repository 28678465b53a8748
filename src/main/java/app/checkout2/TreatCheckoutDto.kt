/*
 * Carries the inputs of a treat checkout as JSON fields: the amount, fee and note, available and
 * used credits, optional student, school and invitee-email identifiers, the donor name, and
 * whether the donor stays anonymous.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class TreatCheckoutDto(
    @ApiField("amount")
    val amount: Double,
    @ApiField("fee")
    val fee: Double,
    @ApiField("note")
    val note: String?,
    @ApiField("availableCredits")
    val availableCredits: Double,
    @ApiField("usedCredits")
    val usedCredits: Double,
    @ApiField("studentId")
    val studentId: Int?,
    @ApiField("inviteeEmail")
    val inviteeEmail: String?,
    @ApiField("donorName")
    val donorName: String?,
    @ApiField("schoolId")
    val schoolId: Int?,
    @ApiField("isAnonymous")
    val isAnonymous: Boolean
)
