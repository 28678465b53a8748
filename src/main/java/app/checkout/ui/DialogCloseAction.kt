package app.checkout.ui

import app.overview.ProfileOverviewViewModel

// Shared action: result selects which view model handles the call.
internal class DialogCloseAction(
    private val result: Int,
    private val obj: Any,
) : () -> Unit {
    /**
     * 0 expects an EditProfileViewModel2. Any other value casts to ProfileOverviewViewModel, and a
     * mismatched obj throws ClassCastException.
     */
    override fun invoke() {
        when (result) {
            0 -> (obj as EditProfileViewModel2).onDialogClose()
            else -> (obj as ProfileOverviewViewModel).closeDialog()
        }
    }
}
