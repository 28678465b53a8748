/*
 * Immutable state for the treat-lunch screen, covering credits, amounts, the selected organisation
 * and student, donor inputs, modal flags and load results; loaders replace it through copy.
 * totalCost, creditGap, canConfirm and computeTotalWithFee only read fields and never change the
 * state.
 */
package app.cart

import util.StringResources
import app.domain.LocationItem
import app.checkout.model.CardInfo
import e8.Holder

data class NewTreatLunchUiState(
    val fee: Double = 0.0,
    val totalPay: Double = 0.0,
    val availableCredits: Double = 0.0,
    val usedCredits: Double = 0.0,
    val schoolId: Int? = null,
    val defaultCard: CardInfo? = null,

    // Organisations & students
    val organisationList: Holder<List<LocationItem>> = Holder(emptyList()),
    val studentsList: Holder<List<LocationItem>> = Holder(emptyList()),
    val selectedOrganisation: LocationItem? = null,
    val selectedStudentToBeTreated: LocationItem? = null,

    // User inputs
    val amount: Double = 0.0,
    val note: String = "",
    val individualEmail: String = "",
    val donorName: String? = null,
    val isAnonymous: Boolean = false,

    // Modals
    val showOrgModal: Boolean =false,
    val orgModalInput: String = "",
    val showIndividualModal: Boolean = false,
    val individualModalInput: String = "",
    val isIndividualInputMode: Boolean = false,

    // Loading / Success / Error
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val showSuccessDialog: Boolean = false,

    // API
    val apiMessage: String? = null,

    val isConfirmEnabled: Boolean = false
) {
  val totalCost: Double
    get() = fee + amount

  /**
   * Returns minus the smaller of availableCredits and amount, so adding amount gives the part
   * credits do not cover; with credits 3 and amount 10 it gives -3, leaving 7 uncovered.
   */
  fun creditGap(): Double =
    if (availableCredits - amount < 0) availableCredits * -1 else amount * -1

  fun canConfirm(): Boolean {
    // In individual mode only the email is checked; otherwise both an organisation and a student
    // must be picked.
    val selectionValid =
      if (isIndividualInputMode) StringResources.isValidEmail(individualEmail)
      else selectedOrganisation != null && selectedStudentToBeTreated != null
    val hasValidAmount = amount > 0.0
    // Credits alone are enough only when they cover fee plus amount.
    val hasPaymentMethod = defaultCard != null || availableCredits >= totalCost
    val hasDonorInfo = if (!isAnonymous) !donorName.isNullOrEmpty() else true
    return selectionValid && hasValidAmount && hasPaymentMethod && hasDonorInfo
  }

  // Fee (2.9% + 0.30, grossed up) on the part of the amount not covered by credits
  fun computeTotalWithFee(): Double {
    // With amount 10 and credits 3 the uncovered 7 gives (7 × 0.029 + 0.30) / 0.971 ≈ 0.518; the
    // fee alone is returned, and it is 0.0 when credits cover everything.
    return if (kotlin.math.max(creditGap() + amount, 0.0) != 0.0)
      (kotlin.math.max(creditGap() + amount, 0.0) * 0.029 + 0.30) / (1 - 0.029)
    else 0.0
  }
}
