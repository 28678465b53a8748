package app.ui.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dates.DateUtils
import app.day.ProviderWrapper
import e8.CheckedState
import network.ApiResult
import app.profiles.ProfileRepository
import app.session.SessionManager
import e8.Holder
import app.tokens.TokenRepository
import app.zip.GetCardRepositoryHolder
import network.CategoryApi
import app.zip.MessageHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import java.time.LocalDate
import java.time.YearMonth
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.Week
import app.calendar2.CalendarProfile

/**
 * ViewModel (host) for the Calendar feature.
 *
 * Responsibilities:
 *  - Load/refresh events for the visible month or week window.
 *  - Load calendar profiles.
 *  - Select date and load daily events.
 *  - Handle loading/error states and popups.
 *
 * UI state is a single immutable data class exposed as a StateFlow.
 */
class CalendarScreenHost(
    private val api: GetCardRepositoryHolder<CategoryApi>,
    private val profileRepository: ProfileRepository,
    private val dayRepository: ProviderWrapper,
    private val messageRepository: MessageHolder,
    val tokenRepository: TokenRepository,
    private val tracker: CheckedState,
    private val sessionManager: SessionManager,
) : ViewModel() {

    // ========================= UI State =========================

    //  All state consumed by UI; update via .copy()
    private val _state = MutableStateFlow(CalendarUiState())
    val viewModelState = _state.asStateFlow()
    val uiState get() = _state

    private var eventsJob: Job? = null
    private var dayEventsJob: Job? = null

    // ========================= Public Entry Points =========================

    /**
     * Initialize screen state and load initial data.
     * - Load calendar profiles.
     * - Load events for the current window.
     * - Load events for the selected date.
     */
    fun onStart() {
        _state.update { it.copy(isLoading = true) }
        _state.update { it.copy(isLoading = true) }

        // Load all calendar profiles, each marked visible
        viewModelScope.launch {
            // The profile, window and day requests run concurrently and share isLoading, so
            // whichever of the profile or day request finishes first clears it.
            when (val res = profileRepository.repository.fetchAllCategories()) {
                is ApiResult.Success -> {
                    // Every profile is forced visible on load, overriding the visibility flag the
                    // repository returned.
                    val profiles = res.data?.map { it.copy(isSelected = true) }
                    if (profiles != null) {
                        _state.update { it.copy(isLoading = false, profiles = Holder(profiles)) }
                    }
                }

                is ApiResult.Error -> {
                    _state.update { it.copy(isLoading = false, isError = true, apiResponse = res.message.orEmpty()) }
                }
            }
        }

        // Initial load for current visible window
        refreshEvents(selectWeek = false, forceRefresh = true)

        // Load events for the currently selected date
        onDateSelected(_state.value.selection.value)
    }

    /**
     * Toggle bottom sheet / modal visibility.
     */
    fun toggleExpanded() {
        _state.update { it.copy(showModal = !it.showModal) }
        if (!_state.value.showModal &&
            _state.value.profiles.value.isNotEmpty()
        ) {
            _state.update { it.copy(profiles = _state.value.profiles) }
        }
    }

    /**
     * Reload calendar events for a window around the selected month or week,
     * unless the loaded events already cover the selected month (or week) and no refresh is forced.
     */
    fun refreshEvents(selectWeek: Boolean, forceRefresh: Boolean) {
        val month = _state.value.visibleMonth
        val week = _state.value.visibleWeek
        val loadedEvents = _state.value.calendarEvents.value
        // Treats the first and last loaded items as the covered range, so the skip check relies on
        // categoryItems being ordered by startDate. An empty list never skips.
        val currentStart = loadedEvents.firstOrNull()?.start
        val currentEnd = loadedEvents.lastOrNull()?.start

        if (currentStart != null && currentEnd != null && !forceRefresh) {
            val selectedYearMonth = month?.yearMonth
            val checkStart = if (selectWeek) week?.days?.firstOrNull()?.date else selectedYearMonth?.let { DateUtils.firstDayOfMonth(it) }
            val checkEnd = if (selectWeek) week?.days?.lastOrNull()?.date else selectedYearMonth?.atEndOfMonth()
            // Skips only when the selected week (week mode) or month has its whole span, first to
            // last day, inside the loaded range. With no selection the fetch always runs.
            if (checkStart != null && checkEnd != null &&
                checkStart >= currentStart &&
                checkEnd <= currentEnd
            ) {
                return
            }
        }

        val todayDate = LocalDate.now()
        val nowYearMonth = DateUtils.yearMonthOf(todayDate)

        // Default window: current month padded by 38 days on each side
        val defMonthStart = DateUtils.firstDayOfMonth(nowYearMonth).minusDays(38)
        val defMonthEnd = nowYearMonth.atEndOfMonth().plusDays(38)

        // In week mode the window is centred on the month of the week's first day, not on the week
        // itself. With no week it falls back to today's month.
        if (selectWeek) {
            _state.update {
                val ws =
                    week?.days?.firstOrNull()?.date?.let { day ->
                        val wm = DateUtils.yearMonthOf(day)
                        DateUtils.firstDayOfMonth(wm).minusDays(38)
                    }
                val we =
                    week?.days?.firstOrNull()?.date?.let { day ->
                        DateUtils.yearMonthOf(day).atEndOfMonth().plusDays(38)
                    }

                it.copy(
                    startDate = Holder(ws ?: defMonthStart),
                    endDate = Holder(we ?: defMonthEnd),
                )
            }
        } else {
            _state.update {
                val ms =
                    month?.yearMonth?.let { ym -> DateUtils.firstDayOfMonth(ym).minusDays(38) }
                val me =
                    month?.yearMonth?.let { ym -> ym.atEndOfMonth().plusDays(38) }

                it.copy(
                    startDate = Holder(ms ?: defMonthStart),
                    endDate = Holder(me ?: defMonthEnd),
                )
            }
        }

        // Reads the window just stored above, sent as ISO-8601 yyyy-MM-dd via
        // LocalDate.toString(). Success with null data, or an error, keeps the previously loaded
        // items.
        eventsJob?.cancel()
        eventsJob = viewModelScope.launch {
            when (val res = api.repository.fetchCategoryItems(
                _state.value.startDate.value.toString(),
                _state.value.endDate.value.toString(),
            )) {
                is ApiResult.Success -> res.data?.let { items ->
                    _state.update { it.copy(calendarEvents = Holder(items)) }
                }

                is ApiResult.Error -> _state.update {
                    it.copy(
                        isError = true,
                        apiResponse = res.message.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Handle date selection from UI grid:
     * - Updates selection
     * - Loads the events of that day.
     */
    fun onDateSelected(day: LocalDate) {
        // select the day and clear its previous events
        _state.update {
            // Clearing the day's items first keeps the previous day's events off screen while the
            // new request is in flight.
            it.copy(
                selection = Holder(day),
                isLoading = true,
                calendarDayEvents = Holder(emptyList()),
            )
        }

        dayEventsJob?.cancel()
        dayEventsJob = viewModelScope.launch {
            when (val res = dayRepository.repository.fetchCategoriesByName(day.toString())) {
                is ApiResult.Success ->
                    _state.update {
                        it.copy(
                            isLoading = false,
                            calendarDayEvents = Holder(res.data ?: emptyList())
                        )
                    }

                is ApiResult.Error ->
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            apiResponse = res.message.orEmpty()
                        )
                    }
            }
        }
    }

    /**
     * Show/hide the inactive-school alert dialog.
     * Triggers message load when showing.
     */
    fun toggleAlert() {
        // Messages are fetched only when the alert opens. Closing it makes no request and keeps
        // the last messages.
        _state.update { it.copy(showAlert = !it.showAlert) }
        if (_state.value.showAlert) viewModelScope.launch { getInactiveSchoolMessage() }
    }

    /** Loads the inactive-school messages into the state; the alert does so when it opens. */
    suspend fun getInactiveSchoolMessage() {
        when (val res = messageRepository.repository.fetchCategoryTitle()) {
            is ApiResult.Success -> _state.update { it.copy(isLoading = false, inactiveSchoolMessages = res.data) }
            is ApiResult.Error -> _state.update { it.copy(isLoading = false, isError = true, apiResponse = res.message.orEmpty()) }
        }
    }

    fun updateWeekMode(isWeekMode: Boolean) {
        _state.update { it.copy(isWeekMode = isWeekMode) }
    }

    fun updateCurrentMonth(month: YearMonth) {
        _state.update { it.copy(visibleMonth = CalendarMonth(month, emptyList())) }
        refreshEvents(selectWeek = false, forceRefresh = false)
    }

    fun updateCurrentWeek(week: Week) {
        _state.update { it.copy(visibleWeek = week) }
        refreshEvents(selectWeek = true, forceRefresh = false)
    }

    fun onProfileChange(profile: CalendarProfile) {
        _state.update {
            it.copy(profiles = Holder(it.profiles.value.map { p -> if (p.value == profile.value) p.withSelected(!p.isSelected) else p }))
        }
    }

    fun logOut() {
        // isLogOut is set only after logout() and authProvider.clear() both return, so observers
        // react to a session that is already cleared.
        viewModelScope.launch {
            sessionManager.profileManager.accountRepository.logout()
            sessionManager.authProvider.clear()
            _state.update {
                it.copy(
                    isLogOut = true
                )
            }
        }
    }
}
