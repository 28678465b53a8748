/*
 * Holds the treat form in one MutableStateFlow of NewTreatLunchUiState and exposes it read-only as
 * state. The update methods copy the state with the new value, and most then recompute
 * isConfirmEnabled through validateForm. An amount change also reruns resetCart, which derives the
 * fee, the credits used and the total before validating. The student search runs as a coroutine
 * that a newer search cancels. onTreatCheckout sends a snapshot of the form through
 * treatRepository's OrderApi and writes the outcome and the server's message back into the state.
 */
package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.model.CardInfo
import app.domain.LocationItem
import checkout.model.TreatCheckout
import e8.Holder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import kotlinx.coroutines.Job

/**
 * The treat-someone's-lunch form: a school and one of its students, or an e-mail; the amount,
 * anonymous or a donor name, a note; paid by the default card or credits.
 */
class TreatLunchViewModel2(
    val checkoutRepo: CartRepository,
    val resourceProvider: CartRepository,
    private val treatRepository: CartRepository,
) : ViewModel() {
    /**
     * Every change goes through update, which retries its copy if another write lands first, so
     * two changes made together cannot drop each other.
     */
    val mutableState = MutableStateFlow(NewTreatLunchUiState())
    val state = mutableState.asStateFlow()

    /**
     * Kept so that a newer query can cancel the search still in flight.
     */
    private var studentSearchJob: Job? = null

    /**
     * Property initialisers and init blocks run in declaration order. This block must therefore
     * stay below mutableState and studentSearchJob, so that anything it reads from this view model
     * is already set.
     */
    init {
        TreatLunchAmountReset(this)
    }

    /**
     * Clears only isError. apiMessage is left as it is.
     */
    fun clearErrors() = mutableState.update { it.copy(isError = false) }

    /** Recomputes what the amount costs: the credits used, the card fee and the sum to pay. */
    fun resetCart() {
        mutableState.update {
            // The fee is computed from the state being updated, so it already sees the amount that
            // updateAmount has just stored.
            val fee = it.computeTotalWithFee()
            // usedCredits is the credit gap with its sign flipped. The total adds that same gap
            // and the fee to the amount.
            it.copy(fee = fee, usedCredits = -it.creditGap(), totalPay = it.amount + it.creditGap() + fee)
        }
        // Validation runs after the update, so it judges the new fee and total.
        validateForm()
    }

    fun validateForm() = mutableState.update { it.copy(isConfirmEnabled = it.canConfirm()) }

    /**
     * Flips the flag, so two calls restore the previous value.
     */
    fun toggleDialog() = mutableState.update { it.copy(showSuccessDialog = !it.showSuccessDialog) }

    /**
     * The amount is stored first so that resetCart prices the new amount.
     */
    fun updateAmount(amount: Double) {
        mutableState.update { it.copy(amount = amount) }
        resetCart()
    }

    fun updateCardPayment(card: CardInfo?) {
        mutableState.update { it.copy(defaultCard = card) }
        validateForm()
    }

    fun updateIndividualEmail(email: String) {
        mutableState.update { it.copy(individualEmail = email) }
        validateForm()
    }

    /**
     * Flips the modal's visibility on each call rather than only opening it.
     */
    fun showOrgModal() = mutableState.update { it.copy(showOrgModal = !it.showOrgModal) }

    fun updateOrgModalText(text: String) = mutableState.update { it.copy(orgModalInput = text) }

    /** A new school drops the student picked in the previous one. */
    fun updateOrganization(school: LocationItem) {
        mutableState.update {
            // value must hold an integer string, because toInt throws otherwise. Clearing the
            // student and the list keeps the previous school's students from being offered or
            // sent.
            it.copy(
                selectedOrganisation = school, schoolId = school.value.toInt(), showOrgModal = false,
                selectedStudentToBeTreated = null, studentsList = Holder(emptyList())
            )
        }
        validateForm()
    }

    fun showIndividualModal() = mutableState.update { it.copy(showIndividualModal = !it.showIndividualModal) }

    /** The student search starts at three characters. */
    fun updateIndividualModalText(text: String) {
        // Shorter input still updates the text field but starts no search.
        if (text.length >= 3) {
            // The previous search is cancelled first, so only the newest query can write its
            // results.
            studentSearchJob?.cancel()
            studentSearchJob = viewModelScope.launch { searchStudents(text) }
        }
        mutableState.update { it.copy(individualModalInput = text) }
    }

    /**
     * The search work is delegated to StudentsListLoader, with this view model and the query.
     */
    suspend fun searchStudents(text: String) = StudentsListLoader(this, text)

    fun updateIndividual(student: LocationItem) {
        mutableState.update { it.copy(selectedStudentToBeTreated = student, showIndividualModal = false) }
        validateForm()
    }

    fun updateIsAnonymous(isAnonymous: Boolean) {
        mutableState.update { it.copy(isAnonymous = isAnonymous) }
        validateForm()
    }

    fun updateDonorName(name: String) {
        mutableState.update { it.copy(donorName = name) }
        validateForm()
    }

    /**
     * The note has no part in the confirm rule, so it is not revalidated.
     */
    fun updateNote(note: String) = mutableState.update { it.copy(note = note) }

    /** POST /api/MobileCart/Treat with the form as it stands. */
    fun onTreatCheckout() {
        // A snapshot taken before isLoading is set. The request is built from this copy even if
        // fields change while it runs.
        val form = state.value
        // Resets the error flag and the success dialog so a previous outcome does not show during
        // the new call.
        mutableState.update { it.copy(isLoading = true, isError = false, showSuccessDialog = false) }
        viewModelScope.launch {
            // isIndividualInputMode decides what is sent. In individual mode only inviteeEmail
            // goes out, and studentId and schoolId are null. Otherwise the school and the
            // student's id go out with no email. An empty note goes as null, and an anonymous
            // treat sends no donor name.
            val treat = TreatCheckout(
                amount = form.amount,
                fee = form.fee,
                note = form.note.ifEmpty { null },
                availableCredits = form.availableCredits,
                usedCredits = form.usedCredits,
                studentId = if (form.isIndividualInputMode) null else form.selectedStudentToBeTreated?.value?.toInt(),
                isAnonymous = form.isAnonymous,
                inviteeEmail = if (form.isIndividualInputMode) form.individualEmail else null,
                donorName = if (form.isAnonymous) null else form.donorName,
                schoolId = if (form.isIndividualInputMode) null else form.schoolId
            )
            when (val result = treatRepository.orderApi.updateOrder(treat)) {
                is ApiResult.Success -> mutableState.update {
                    // The success message comes from the reply body and may be null.
                    it.copy(isLoading = false, isSuccess = true, apiMessage = result.data?.message)
                }
                is ApiResult.Error -> mutableState.update {
                    // On failure the error text is kept in apiMessage, next to the isError flag.
                    it.copy(isLoading = false, isError = true, apiMessage = result.message)
                }
            }
        }
    }
}
