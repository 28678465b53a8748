/*
 * Renders the calendar screen body as a composable function object that receives the scaffold
 * padding, the composer and its change flags. Inside one pull-to-refresh Column it stacks several
 * parts from top to bottom: an optional inactive-school message, a pending-order button that opens
 * the cart, an animated organisation block for inactive profiles, the event list with notification
 * input, the month or week calendar, a weighted meal list for the selected day and the profile
 * modal. Month and day events are filtered again whenever their remember keys change. All values
 * are read from three State holders, and user actions go back to the two view models.
 */
package app.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.bottomnav.BottomNavUiState
import app.calendar.ui2.CalendarContent
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import app.calendar.ui.CountButton
import app.calendar.ui.renderEventList
import app.calendar.ui.showTextLine
import profiles.ProfileSelectionModal
import util.profileIdSet

/**
 * Keeps State holders and view models rather than their values, so every invocation reads current
 * data through .value while composing.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class CalendarScreenContent(
    private val scrollState: PullRefreshState,
    private val viewModel: BottomNavigationViewModel,
    private val uiState: State<CalendarUiState>,
    private val calendarViewModel: CalendarScreenHost,
    private val navController: NavController,
    private val bottomNavState: State<BottomNavUiState>,
    private val notificationText: State<String>
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * The change flags follow the composer calling convention. When the bits under mask 0xe are
     * zero, they are filled from composer.changed(padding) before the skip test runs.
     */
    override fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the padding is unchanged and the composer allows skipping
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
        // Only the combination of matching dirty bits and composer.skipping skips the group and
        // keeps the earlier output; any other case composes the whole body again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The body is built as a composable lambda and then called in place with the same
        // composer, so all the UI below belongs to this invocation's group.
        val content: @Composable () -> Unit = {
        Column(
            Modifier.padding(padding).pullRefresh(scrollState).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no keys, remember builds this callback once for this slot. Index 0 selects its
            // cart branch, and because it keeps the State object, later clicks still read the
            // current pending-order list.
            val onCartClick = remember {
                CartScreenCallback(viewModel, navController, bottomNavState, 0)
            }

            // isNullOrEmpty already rules out null here, so the ?: fallback on the next line only
            // satisfies the nullable type.
            if (!uiState.value.inactiveSchoolMessages.isNullOrEmpty()) {
                showTextLine(
                    uiState.value.inactiveSchoolMessages ?: "", Modifier.fillMaxWidth()
                )
            }
            // Whether the button is shown depends on the list being non-empty, but the number it
            // displays comes from the separate newPendingOrderCount field.
            if (bottomNavState.value.newPendingOrdersList.value.isNotEmpty()) {
                CountButton(
                    bottomNavState.value.newPendingOrderCount,
                    onCartClick
                )
            }

            // The organisation block exists only while a profile is inactive. Within that, it
            // animates in when week mode turns on and out when it turns off.
            if (bottomNavState.value.hasInactiveProfile) {
                androidx.compose.animation.AnimatedVisibility(
                    uiState.value.isWeekMode
                ) {
                    // The content object is called directly with the AnimatedVisibilityScope
                    // receiver, the current composer and 0 as the change flags.
                    ModalVisibilityContent(
                        bottomNavState
                    )(this, currentComposer, 0)
                }
            }
            // A null notification text is dropped and any other text goes to submitNotification.
            // Date taps are handled by DateSelectionHandler, which navigates to the new-card
            // screen for the tapped profile.
            renderEventList(
                notificationText.value,
                bottomNavState.value.hasInactiveProfile,
                bottomNavState.value.isNotificationLoading,
                { it?.let(viewModel::submitNotification) },
                DateSelectionHandler(uiState, navController)
            )

            // The filter is recomputed only when one of these keys changes. inactiveProfiles is
            // one of the keys, so a change to it alone also refilters. Events and
            // profiles are read from calendarViewModel.uiState, not from uiState.
            val calendarEvents = remember(
                uiState.value.calendarEvents,
                uiState.value.profiles,
                bottomNavState.value.hasInactiveProfile,
                bottomNavState.value.inactiveProfilesList.value
            ) {
                // The keys only decide when this block runs again. The values it uses are read
                // afresh here, from bottomNavState and from calendarViewModel.viewModelState.
                val hideInactive = bottomNavState.value.hasInactiveProfile
                val inactiveProfiles = bottomNavState.value.inactiveProfilesList.value
                var events = calendarViewModel.viewModelState.value.calendarEvents.value
                val allProfiles = calendarViewModel.viewModelState.value.profiles.value
                // Filter by profile ids only when the id set does not cover every profile
                val profileIds = profileIdSet(allProfiles)
                // For example, with 3 profiles and a set of 2 ids from profileIdSet, only events
                // whose studentId is in the set remain. With 3 and 3, no event is removed,
                // including events whose studentId is in no profile.
                if (profileIds.size != allProfiles.size) {
                    events = events.filter { profileIds.contains(it.studentId) }
                }
                // Drop events that belong to inactive profiles
                if (hideInactive) {
                    // An event stays only if no inactive profile has an id equal to its studentId.
                    // When hideInactive is false, the list is left untouched even if
                    // inactiveProfiles is not empty.
                    events = events.filter { event ->
                        inactiveProfiles.none { it.id == event.studentId }
                    }
                }
                // Each time a key changes, the result is wrapped in a new State object. The
                // calendar reads it through a lambda below.
                mutableStateOf(events)
            }

            // Selection and events are passed as lambdas, so CalendarContent reads their values
            // when it uses them rather than at this call.
            CalendarContent(
                { uiState.value.selection.value },
                calendarViewModel::onDateSelected,
                uiState.value.daysOfWeek,
                uiState.value.isWeekMode,
                calendarViewModel::updateWeekMode,
                calendarViewModel::updateCurrentMonth,
                calendarViewModel::updateCurrentWeek,
                { calendarEvents.value }
            )

            // Runs the same two filters on the selected day's events, keyed on calendarDayEvents
            // in place of calendarEvents.
            val dayEvents = remember(
                uiState.value.calendarDayEvents,
                uiState.value.profiles,
                bottomNavState.value.hasInactiveProfile,
                bottomNavState.value.inactiveProfilesList.value
            ) {
                val hideInactive = bottomNavState.value.hasInactiveProfile
                val inactiveProfiles = bottomNavState.value.inactiveProfilesList.value
                var events = calendarViewModel.viewModelState.value.calendarDayEvents.value
                val allProfiles = calendarViewModel.viewModelState.value.profiles.value
                // Filter by profile ids only when the id set does not cover every profile
                val profileIds = profileIdSet(allProfiles)
                if (profileIds.size != allProfiles.size) {
                    events = events.filter { profileIds.contains(it.studentId) }
                }
                // Drop events that belong to inactive profiles
                if (hideInactive) {
                    events = events.filter { event ->
                        inactiveProfiles.none { it.id == event.studentId }
                    }
                }
                mutableStateOf(events)
            }

            // weight(1f) gives the list the height left over in the Column. Rows start at the top
            // only when the day has events and loading has finished; otherwise the loading and
            // empty items are centred.
            LazyColumn(
                modifier = Modifier.weight(1f),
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

            // Modal visibility comes from showModal, while expand toggles and profile changes go
            // to the host's methods.
            ProfileSelectionModal(
                uiState.value.profiles,
                calendarViewModel::toggleExpanded,
                calendarViewModel::onProfileChange,
                uiState.value.showModal
            )
        }
        }
        // This cast works because a composable lambda with no parameters can be called as a
        // function of composer and change flags.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
