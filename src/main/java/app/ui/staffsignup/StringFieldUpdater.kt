/*
 * Each branch casts the untyped receiver to the view model its variant expects. It then writes the
 * new text into that view model's state flow with a compare-and-set retry loop, so a concurrent
 * state change is never overwritten.
 */
package app.ui.staffsignup

import app.giftcard.SendGiftCardsUiState
import app.giftcard.SendGiftCardViewModel

// Shared text callback: variant 0 updates the new staff e-mail, any other variant the gift card sender e-mail.
class StringFieldUpdater(private val variant: Int, private val receiver: Any) : (String) -> Unit {
    override fun invoke(value: String) {
        when (variant) {
            0 -> {
                // Spaces are removed before storing, so "a b@c" becomes "ab@c". The gift card
                // branch stores its text unchanged.
                val email = value.replace(" ", "")
                // A receiver that is not this view model type throws ClassCastException.
                val viewModel = receiver as StaffMemberSignUpViewModel
                val state = viewModel.uiState
                var current: StaffMemberSignUpUiState
                do {
                    current = state.value
                } while (!state.compareAndSet(current, current.copy(newStaffEmail = email)))
                // This call comes after the write, so the submit flag is computed from the new
                // e-mail.
                viewModel.updateSubmitEnabled()
            }
            else -> {
                val viewModel = receiver as SendGiftCardViewModel
                val state = viewModel.uiStateFlow
                var current: SendGiftCardsUiState
                do {
                    current = state.value
                } while (!state.compareAndSet(current, current.copy(senderEmail = value)))
            }
        }
    }
}
