/*
 * Builds the "filter profiles" title row. Its description summarises which student profiles are
 * selected, and its action toggles the screen's expanded state.
 */
package app.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun CalendarOrderFilterContent(
    uiState: State<CalendarUiState>,
    screen: CalendarScreenHost
) {
    // Read here because stringResource is composable and can't be called inside remember's
    // calculation.
    val selectNone = stringResource(R.string.select_none)
    val selectAll = stringResource(R.string.select_all_student_profiles)

    // Keyed on the profiles holder, so the text is rebuilt when uiState supplies a different one.
    val displayedFilterText = remember(uiState.value.profiles) {
        val id = uiState.value.profiles.value.filter {
            it.isSelected
        }
        // If all profiles are selected this gives selectAll, if none are selected it gives
        // selectNone, otherwise up to two names: selecting A, B and C of four gives "A,B,...".
        mutableStateOf( if(uiState.value.profiles.value.size != id.size) {
            if(id.isNotEmpty()) {
                id.joinToString(",", limit = 2) { it.text }
            } else {
                selectNone
            }
        } else {
            selectAll
        })
    }

    val action = remember {
        screen::toggleExpanded
    }

    showTitleBlock(
        title = stringResource(R.string.filter_profiles),
        description = displayedFilterText.value,
        onClick = ConstantUnitLambda,
        action = action,
        modifier = Modifier
            .background(color = Color.White, shape = RectangleShape)
    )
}
