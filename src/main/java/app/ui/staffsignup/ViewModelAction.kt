/*
 * Callback that asks the view model to clear the username each time it is invoked.
 */
package app.ui.staffsignup

class ViewModelAction(private val viewModel: StaffMemberSignUpViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearUsername()
    }
}
