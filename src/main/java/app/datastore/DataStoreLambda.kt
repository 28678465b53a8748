/*
 * Bundles three unrelated zero-argument actions behind one Function0 type, where the constructor's
 * integer picks the branch and fixes how receiver and argument are cast. Branch 0 builds the
 * preferences file for a PreferencesDataStoreDelegate, branch 1 applies an organisation type
 * choice to a sign-up view model, and any other value runs the last branch.
 */
package app.datastore

import android.content.Context
import app.model.OrganisationTypesDto
import app.ui.staffsignup.StaffMemberSignUpViewModel
import ui.password.ChangePasswordUiState
import java.io.File
import kotlinx.coroutines.flow.update

// Shared function body; switchingField selects which captured action runs.
class DataStoreLambda(val receiver: Any, val switchingField: Int, val argument: Any) :
    Function0<Any> {
    override operator fun invoke(): Any {
        // Any value other than 0 or 1 reaches the last branch, so a receiver and argument of the
        // wrong types fail there with ClassCastException.
        return when (switchingField) {
            0 -> {
                val applicationContext = this.receiver as Context
                val delegate = this.argument as PreferencesDataStoreDelegate
                // Example: a delegate named settings gives
                // filesDir/datastore/settings.preferences_pb.
                val fileName = delegate.name + ".preferences_pb"
                File(applicationContext.applicationContext.filesDir, "datastore/" + fileName)
            }
            1 -> {
                val viewModel = this.receiver as StaffMemberSignUpViewModel
                val orgDto = this.argument as OrganisationTypesDto
                viewModel.uiState.update {
                    // Choosing an organisation type also clears any organisation name already
                    // entered.
                    it.copy(organisationType = orgDto, organisationName = "")
                }
                // Runs after the update, so it sees the new state.
                viewModel.onUiStateChanged()
                Unit
            }
            else -> {
                val navHostController = this.receiver as j2.k_2
                val composeState = this.argument as X.c1_2<ChangePasswordUiState>
                // The call on the receiver is skipped while isLoading is set.
                if (!composeState.value.isLoading) {
                    navHostController.q()
                }
                Unit
            }
        }
    }
}
