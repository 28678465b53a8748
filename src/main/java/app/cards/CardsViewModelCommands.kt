/*
 * One-argument callback that, depending on actionKind, sets the new-card city, selects a month and
 * reloads it, maps a ResponseItem to an ItemModel, or forwards a Boolean to a profile or
 * preferences view model. Only kind 2 returns a value; the other kinds return Unit.
 */
package app.cards

import app.checkout.ui.NewProfileViewModel
import app.converter.ResponseConverter
import app.item.ItemModel
import app.item.remote.ResponseItem
import app.month.MonthSelectionViewModel
import app.month.model.MonthOption
import app.preferences.PreferencesViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

class CardsViewModelCommands(
    private val viewModel: Any,
    private val actionKind: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (actionKind) {
            0 -> {
                val text = p1 as String
                (viewModel as NewCardScreenViewModel).mutableState.update {
                    it.copy(city = text)
                }
            }
            1 -> {
                val month = p1 as MonthOption
                val monthViewModel = viewModel as MonthSelectionViewModel
                // updateAndGet returns the state as written, so loadMonth reads monthKey from that
                // same snapshot.
                val updated = monthViewModel.mutableState.updateAndGet {
                    it.copy(selectedMonth = month)
                }
                monthViewModel.loadMonth(updated.monthKey, false)
            }
            2 -> {
                val item = p1 as ResponseItem
                viewModel as ResponseConverter
                // Fields are copied across one by one in the order the ItemModel constructor takes
                // them.
                return ItemModel(item.id, item.name, item.type, item.value, item.label, item.status, item.details)
            }
            3 -> (viewModel as NewProfileViewModel).onCheckedChange(p1 as Boolean)
            else -> (viewModel as PreferencesViewModel).setPreferences(p1 as Boolean)
        }
        return Unit
    }
}
