/*
 * Dispatches one callback argument to five view models by caseIndex. It forwards text-field input,
 * toggles an order selection, runs an organization lookup with a query-length threshold, submits a
 * report and sends a bottom-navigation notification. The lookup and the report submission run as
 * coroutines in the view model's scope, so invoke returns before they finish and they are
 * cancelled when that view model is cleared.
 */
package accountsettings

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.SelectableOrder
import profile.EditProfileViewModel
import app.report.InteractiveReportViewModel
import app.report2.SaveReport
import review.OrderReviewViewModel
import types.OrganizationType
import util.ListWrapper

class ViewModelActionAdapter(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = this.receiver as AccountSettingsViewModel
                receiver.onInputChanged(p0 as TextFieldValue)
                return Unit
            }

            1 -> {
                val j = p0 as SelectableOrder
                val receiver = this.receiver as OrderReviewViewModel
                // Toggles the item: removes it when an item with the same id is selected, adds it otherwise
                receiver.uiState.update { state ->
                    val list = state.selectedItems.items.toMutableList()
                    // Only the first item with a matching id is removed. A new item is appended at
                    // the end, and a fresh ListWrapper replaces the old one in the state.
                    val index = list.indexOfFirst { it.id == j.id }
                    if (index >= 0) {
                        list.removeAt(index)
                    } else {
                        list.add(j)
                    }
                    state.copy(selectedItems = ListWrapper(list))
                }
                return Unit
            }

            2 -> {
                val j = p0 as String
                val receiver = this.receiver as EditProfileViewModel
                val organizationType = receiver.uiState.value.organizationType
                // Each organization type needs a minimum query length before a lookup starts
                if ((j.length > 5 || organizationType != OrganizationType.School) &&
                    (j.length > 3 || organizationType != OrganizationType.Camp) &&
                    (j.length > 5 || organizationType != OrganizationType.Business)
                ) {
                    // A null organization type sends "" as the type name.
                    val typeName = receiver.uiState.value.organizationType?.name ?: ""
                    receiver.viewModelScope.launch { receiver.lookUpOrganization(j, typeName) }
                }
                // The query is stored whether or not a lookup was started.
                receiver.mutableUiState.update { it.copy(query = j) }
                return Unit
            }

            3 -> {
                val report = p0 as SaveReport
                val receiver = this.receiver as InteractiveReportViewModel
                receiver.viewModelScope.launch { receiver.submitReport(report) }
                return Unit
            }

            else -> {
                val receiver = this.receiver as BottomNavigationViewModel
                // Reached for any caseIndex above 3; p0 is truncated to an Int.
                receiver.notify((p0 as Number).toInt())
                return Unit
            }
        }
    }
}
