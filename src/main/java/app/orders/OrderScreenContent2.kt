/*
 * Renders the orders header: a title bar showing the student's name, whose back action is
 * OrderConfirmAction and whose extra action sets showDialog, then a date bar whose arrows move to
 * the previous or next event.
 */
package app.orders

import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.ui.appbar.TitleHeader
import app.ui.orders.TitleWithNavigation
import app.util.formatDate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun OrderScreenContent2(
    viewModel: OrderViewModel,
    stateHolder: State<OrderUiState>,
    navController: NavController
) {
    Column {
        TitleHeader(
            stringResource(2131821001),
            stateHolder.value.selectedStudentName ?: "",
            OrderConfirmAction(viewModel, navController, stateHolder),
            false,
            { viewModel.updateFlags(showDialog = true) },
            Modifier.background(Color.White, RectangleShape),
            true,
            false
        )
        TitleWithNavigation(
            stateHolder.value.startDate?.let {
                it.formatDate("EEEE, MMMM d")
            } ?: "",
            {
                // With unsaved edits, the step back is recorded and the save dialog asked first
                if (stateHolder.value.hasUnsavedChanges) {
                    // The step is not taken here; the close flag is set and edit mode toggled
                    // instead.
                    viewModel.updateFlags(close = true)
                    viewModel.toggleEditMode()
                } else {
                    // previousEvent is a suspend call, so it runs in viewModelScope rather than in
                    // the composition.
                    viewModel.viewModelScope.launch { viewModel.previousEvent() }
                }
            },
            {
                // Same rule as the back arrow, with the next flag in place of close.
                if (stateHolder.value.hasUnsavedChanges) {
                    viewModel.updateFlags(next = true)
                    viewModel.toggleEditMode()
                } else {
                    viewModel.viewModelScope.launch { viewModel.nextEvent() }
                }
            },
            false,
            false
        )
    }
}
