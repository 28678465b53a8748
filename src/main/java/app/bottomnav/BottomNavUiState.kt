/*
 * Immutable state for the bottom navigation screen. Loaders swap in changed copies through
 * uiState.update, for example loadProfiles setting isLoading, isError, apiResponse and
 * profilesList.
 */
package app.bottomnav

import app.model2.ChildrenInfo
import app.orderstatus.FocusState
import app.domain.StudentData
import e8.Holder

/**
 * Every field has a default, so BottomNavUiState() is the idle start state: no error, not loading,
 * empty lists, zero counts and FocusState.School as the inactive profile type.
 */
data class BottomNavUiState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isNotificationLoading: Boolean = false,
    val notificationResponse: String? = null,
    val apiResponse: String? = null,  // Stores the API response
    val profilesList: Holder<List<ChildrenInfo>> = Holder(emptyList()),
    val inactiveProfilesList: Holder<List<ChildrenInfo>> = Holder(emptyList()),
    val hasInactiveProfile: Boolean = false,
    val inactiveProfileType: FocusState = FocusState.School,
    val currentPendingOrdersList: Holder<List<StudentData>> = Holder(emptyList()),
    val startPendingOrderList: Holder<List<StudentData>> = Holder(emptyList()),
    val newPendingOrdersList: Holder<List<StudentData>> = Holder(emptyList()),
    val newPendingOrderCount: Int = 0,
    val currentPendingOrderCount: Int = 0,
    val selectedCartTabOrders: Holder<List<StudentData>> = Holder(emptyList()),
    val shouldUpdateAccountScreen: Boolean = false
)
