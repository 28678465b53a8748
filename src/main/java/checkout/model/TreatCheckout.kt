/*
 * Holds a treat checkout's amount, fee, credits and optional note, recipient and donor details.
 */
package checkout.model

data class TreatCheckout(
    val amount: Double,
    val fee: Double,
    val note: String?,
    val availableCredits: Double,
    val usedCredits: Double,
    val studentId: Int?,
    val isAnonymous: Boolean,
    val inviteeEmail: String?,
    val donorName: String?,
    val schoolId: Int?
)
