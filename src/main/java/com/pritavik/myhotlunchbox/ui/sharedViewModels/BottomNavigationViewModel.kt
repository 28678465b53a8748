/*
 * Holds the bottom navigation screen's state in one MutableStateFlow, exposed read-only as state,
 * and each method changes it through update with copy so every write starts from the latest value.
 * Construction launches the pending-order load, whose first result becomes the baseline, along
 * with the profile and notification loads in viewModelScope. updateSelection derives the
 * inactive-profile fields from profilesList, so it only gives a real answer once profiles are in
 * state. submitNotification sends one notification id to the server and, when the reply asks for
 * it, removes that id from the notification list stored as JSON in preferences.
 */
package com.pritavik.myhotlunchbox.ui.sharedViewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bottomnav.BottomNavUiState
import app.bottomnav.loadNotifications
import app.bottomnav.loadProfiles
import checkout.model.ShoppingCart
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import e8.Holder
import common.notificationsFlow
import config.AppConfig
import deactivation.DeactivationApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ApiResult
import app.domain.StudentData
import app.notification.UserNotification
import orders.OrdersRepository
import app.orderstatus.FocusState
import app.model2.ChildrenInfo
import repository.NotificationRepository
import app.auth.NotificationStore

class BottomNavigationViewModel(
    val sharedPreferences: NotificationStore,
    val dataSource: DeactivationApi,
    val ordersRepository: OrdersRepository,
    val notificationRepository: NotificationRepository,
    val config: AppConfig
) : ViewModel() {
    /**
     * Writes go through update, which applies its lambda atomically, so coroutines launched in
     * parallel here do not overwrite each other's fields.
     */
    val uiState = MutableStateFlow(BottomNavUiState())
    val state: StateFlow<BottomNavUiState> = uiState.asStateFlow()

    init {
        // Passing true makes this first fetch the baseline that later fetches are compared against
        // to find new pending orders.
        startLoad(true)
        startProfilesLoad()
        startLoadNotifications()
    }

    /**
     * Collection starts at once in viewModelScope, and the unlimited buffer keeps the upstream
     * from suspending. Until the first emission the value is the empty string.
     */
    val savedNotifications: StateFlow<String> = sharedPreferences.prefs.notificationsFlow()
        .buffer(Channel.UNLIMITED)
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    fun setLoading(isLoading: Boolean) {
        uiState.update { it.copy(isLoading = isLoading) }
    }

    fun clearError() {
        uiState.update {
            it.copy(notificationResponse = null)
        }
    }

    fun updateSelection() {
        val result = mutableListOf<ChildrenInfo>()
        val children = state.value.profilesList.value
        val types = mutableSetOf<FocusState>()
        children.forEach { item ->
            // orgType: 0 — школа, 1 — лагерь, 2 — бизнес
            val type = when (item.orgType) {
                0 -> FocusState.School
                1 -> FocusState.Camp
                2 -> FocusState.Business
                else -> FocusState.Undefined
            }

            // Inactive profiles are kept whatever their org type. The type only feeds the set
            // below, which counts every child, active or not.
            if (item.isInactive)
                result.add(item)

            when (type) {
                FocusState.Business -> {
                }

                FocusState.Undefined -> {
                }

                FocusState.Camp -> {
                    types.add(FocusState.Camp)
                }

                FocusState.School -> {
                    types.add(FocusState.School)
                }

                else -> {}
            }
        }
        // For example, orgTypes 1 and 1 give Camp, while 0 and 1 give School. Only 2 also gives
        // School, because Business and Undefined never enter types.
        val value = if (types.size == 1) types.first() else FocusState.School
        uiState.update {
            it.copy(
                inactiveProfilesList = Holder(result),
                hasInactiveProfile = result.isNotEmpty(),
                inactiveProfileType = value
            )
        }
    }

    /**
     * Flattens each cart's students into one list and counts all their orderIds as the current
     * pending total. When isStartList is true, that list is stored as the baseline first, so the
     * same fetch reports no new entries.
     */
    fun startLoad(isStartList: Boolean) {
        viewModelScope.launch {
            uiState.update { it.copy(isError = false, isLoading = true) }
            when (val result = ordersRepository.api.fetchOrderItems(0)) {
                is ApiResult.Success -> {
                    // This is an unchecked cast. A null payload becomes an empty list below, which
                    // gives counts of zero.
                    val shoppingCartList = (result.data as List<ShoppingCart>?)
                    val items: MutableList<StudentData> = shoppingCartList?.flatMap { shoppingCart ->
                        shoppingCart.students.map { orderItem ->
                            orderItem
                        }
                    }?.toMutableList() ?: mutableListOf()

                    val ordersList = items.flatMap {
                        it.orderIds
                    }.toMutableList()

                    val currentOrderCount = ordersList.size

                    if (isStartList) {
                        uiState.update { it.copy(startPendingOrderList = Holder(items)) }
                    }
                    // Students equal to one in the baseline are dropped, and the rest count as
                    // new. For example, a baseline of A and B with a fetch of A, B and C, where C
                    // has two orderIds, gives newPendingOrderCount 2. currentPendingOrderCount
                    // sums the orderIds of all three.
                    val filteredOrderList =
                        items.filterNot { state.value.startPendingOrderList.value.contains(it) }
                    val finalList =
                        filteredOrderList.toMutableList().flatMap { it.orderIds }.toMutableList()
                    val newOrderCount = finalList.size

                    uiState.update {
                        it.copy(
                            isLoading = false,
                            currentPendingOrdersList = Holder(items),
                            newPendingOrdersList = Holder(filteredOrderList),
                            newPendingOrderCount = newOrderCount,
                            currentPendingOrderCount = currentOrderCount
                        )
                    }
                }

                is ApiResult.Error -> {
                    // The error text goes to apiResponse, not notificationResponse, so clearError
                    // does not reset it.
                    uiState.update {
                        it.copy(
                            isError = true,
                            isLoading = false,
                            apiResponse = result.message
                        )
                    }
                }
            }
        }
    }

    private fun startLoadNotifications() {
        viewModelScope.launch { loadNotifications() }
    }

    private fun startProfilesLoad() {
        viewModelScope.launch { loadProfiles() }
    }

    /**
     * payload is a notification id. It is sent to fetchSessionById and later matched against the
     * ids of stored notifications.
     */
    fun submitNotification(payload: Int) {
        viewModelScope.launch {
            uiState.update {
                // Clearing notificationResponse first stops a previous message from showing while
                // this request runs.
                it.copy(isError = false, isNotificationLoading = true, notificationResponse = null)
            }

            when (val result = notificationRepository.api.fetchSessionById(payload)) {
                is ApiResult.Success -> {
                    uiState.update { old -> old.copy(isNotificationLoading = false) }
                    result.data?.let {
                        if (it.message != null) {
                            uiState.update { old ->
                                old.copy(
                                    isError = false,
                                    isNotificationLoading = false,
                                    notificationResponse = it.message
                                )
                            }
                        }
                        // This is a read-modify-write of the stored list: parse the JSON, drop
                        // entries whose id equals payload, then write the result back through
                        // saveNotifications. With nothing stored, Gson parses the empty string to
                        // null, so the filtered list is null as well.
                        if (it.data?.removeNotification == true) {
                            // удаляем из сохранённых уведомление, принятое сервером
                            val list: String? =
                                sharedPreferences.prefs.getString("NOTIFICATIONS", "")

                            val notifications: List<UserNotification>? = Gson().fromJson(
                                list ?: "",
                                object : TypeToken<List<UserNotification>>() {}.type
                            )

                            val currentNotifications = notifications?.toMutableList()?.filterNot { userNotification ->
                                userNotification.id == payload
                            }
                            val notificationJson = Gson().toJson(currentNotifications)
                            sharedPreferences.saveNotifications(notificationJson)
                        }
                    }
                }

                is ApiResult.Error -> {
                    // The fallback to an empty string means notificationResponse is non-null after
                    // any failure. A success without a message leaves it null instead.
                    uiState.update {
                        it.copy(
                            isError = true,
                            isNotificationLoading = false,
                            notificationResponse = result.message ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Only records which orders the cart tab shows; nothing is fetched again here.
     */
    fun setDisplayedOrders(list: List<StudentData>) {
        uiState.update {
            it.copy(selectedCartTabOrders = Holder(list))
        }
    }
}
