package app.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.bottomnav.BottomNavUiState
import app.calendar.ui.CalendarContent
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import components.CountButton
import components.renderEventList
import components.showTextLine
import profiles.ProfileSelectionModal
import util.profileIdSet

/**
 * Content of the calendar screen, laid out inside the padding the caller supplies.
 */
internal class CalendarScreenContent(
    private val scrollState: S.f_2,
    private val viewModel: BottomNavigationViewModel,
    private val uiState: MutableState<CalendarUiState>,
    private val calendarViewModel: CalendarScreenHost,
    private val navController: NavController,
    private val bottomNavState: MutableState<BottomNavUiState>,
    private val notificationText: MutableState<String>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the padding is unchanged and the composer allows skipping
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
        // Returning early keeps the output this group produced last time.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Column(
            S.c_2.a(Modifier.padding(padding), scrollState).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Remembered without keys, so the callback keeps the first viewModel, navController
            // and bottomNavState it was given.
            val onCartClick = remember {
                CartScreenCallback(viewModel, navController, bottomNavState, 0)
            }

            // The text line is shown only for non-null, non-empty notification text.
            if (!uiState.value.notificationText.isNullOrEmpty()) {
                showTextLine(
                    uiState.value.notificationText ?: ""
                )
            }
            // The count button appears only when there is at least one order.
            if (bottomNavState.value.orders.value.isNotEmpty()) {
                CountButton(
                    bottomNavState.value.profilesCount,
                    onCartClick
                )
            }

            if (bottomNavState.value.hideInactiveProfiles) {
                // Shown only when inactive profiles are hidden. Week mode then drives the enter
                // and exit animation.
                androidx.compose.animation.AnimatedVisibility(
                    uiState.value.isWeekMode
                ) {
                    ModalVisibilityContent(
                        bottomNavState
                    )(this, currentComposer, 0)
                }
            }
            renderEventList(
                notificationText.value,
                bottomNavState.value.hideInactiveProfiles,
                bottomNavState.value.notifications,
                viewModel::submitNotification,
                DateSelectionHandler(uiState, navController)
            )

            // The filter is recomputed only when one of these keys changes. inactiveProfiles is
            // read inside but is not a key, so a change to it alone does not refilter. Events and
            // profiles are read from calendarViewModel.uiState, not from uiState.
            val calendarEvents = remember(
                uiState.value.calendarEvents,
                uiState.value.profiles,
                bottomNavState.value.hideInactiveProfiles
            ) {
                val hideInactive = bottomNavState.value.hideInactiveProfiles
                val inactiveProfiles = bottomNavState.value.inactiveProfiles.value
                var events = calendarViewModel.uiState.value.calendarEvents.value
                val allProfiles = calendarViewModel.uiState.value.profiles.value
                // Filter by profile ids only when the id set does not cover every profile
                val profileIds = profileIdSet(allProfiles)
                if (profileIds.size != allProfiles.size) {
                    events = events.filter { profileIds.contains(it.profileId) }
                }
                // Drop events that belong to inactive profiles
                if (hideInactive) {
                    // Keeps only events whose profileId matches no inactive profile's id.
                    events = events.filter { event ->
                        inactiveProfiles.none { it.id == event.profileId }
                    }
                }
                // Wrapped in state because CalendarContent receives it through the lambda below.
                mutableStateOf(events)
            }

            // The last constructor argument of each adapter (0 here) is what dispatches, to
            // getCalendarDayEvents and updateCurrentWeek. The name and signature strings do not
            // choose the call.
            CalendarContent(
                { uiState.value.visibleWeek },
                DelegatingFunctionRef(
                    1, calendarViewModel, CalendarScreenHost::class.java, "getCalendarDayEvents",
                    "getCalendarDayEvents(Ljava/time/LocalDate;)V", 0, 0
                ),
                uiState.value.daysOfWeek,
                uiState.value.isWeekMode,
                calendarViewModel::updateWeekMode,
                calendarViewModel::updateCurrentMonth,
                ViewModelActionHandler(
                    1, calendarViewModel, CalendarScreenHost::class.java, "updateCurrentWeek",
                    "updateCurrentWeek(Lcom/pritavik/myhotlunchbox/ui/widgets/calendar/data/Week;)V", 0, 0
                ),
                { calendarEvents.value }
            )

            // Same two-step filter as calendarEvents, applied to the selected day's events, with
            // the same keys.
            val dayEvents = remember(
                uiState.value.calendarDayEvents,
                uiState.value.profiles,
                bottomNavState.value.hideInactiveProfiles
            ) {
                val hideInactive = bottomNavState.value.hideInactiveProfiles
                val inactiveProfiles = bottomNavState.value.inactiveProfiles.value
                var events = calendarViewModel.uiState.value.calendarDayEvents.value
                val allProfiles = calendarViewModel.uiState.value.profiles.value
                // Filter by profile ids only when the id set does not cover every profile
                val profileIds = profileIdSet(allProfiles)
                if (profileIds.size != allProfiles.size) {
                    events = events.filter { profileIds.contains(it.profileId) }
                }
                // Drop events that belong to inactive profiles
                if (hideInactive) {
                    events = events.filter { event ->
                        inactiveProfiles.none { it.id == event.profileId }
                    }
                }
                mutableStateOf(events)
            }

            LazyColumn(
                modifier = C.r_2.a(Modifier),
                verticalArrangement = if (dayEvents.value.isNotEmpty() && !uiState.value.isLoading)
                    Arrangement.Top
                else
                    Arrangement.Center,
                content = MealListScope(
                    uiState,
                    dayEvents,
                    navController,
                    viewModel
                )
            )

            ProfileSelectionModal(
                uiState.value.profiles,
                ZeroArgCallAdapter(
                    0, calendarViewModel, CalendarScreenHost::class.java, "showModal", "showModal()V", 0, 0
                ),
                calendarViewModel::onProfileChange,
                uiState.value.showModal
            )
        }
    }
}
