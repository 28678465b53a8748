/*
 * Keeps the order screen's state in one MutableStateFlow, along with the operations that change
 * it. Helper classes in this package update uiState directly, so uiStateFlow shows their writes.
 * Entry goes through initialize, which either reuses passed orders or fetches students. Choosing a
 * student leads to loadLessons, which sets the stores, picks one and launches an edit or a create
 * for each store. Item edits work on tempOrders and keep visibleOrder matched to it by eventId.
 */
package app.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.events.EventSender
import app.repository.OrderRepository
import app.repository.PaymentRepository
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.main.OrderNavigator
import app.order2.Order
import app.order2.FullOrderItem
import app.order2.OrderSize
import app.order2.OrderStore
import app.order2.OrderedItemDetails
import app.orders.review.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderViewModel(
    val lunchRepository: EventForwarder,
    val ordersRepository: AppHost,
    val studentsRepository: ComponentBuilder,
    val orderApi: OrderRepository,
    val eventSender: EventSender,
    val paymentRepository: PaymentRepository,
    val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Public and mutable so the helper classes can write it. Inside an update block,
     * uiStateFlow.value still returns the state from before that update.
     */
    val uiState = MutableStateFlow(OrderUiState())
    val uiStateFlow: StateFlow<OrderUiState> = uiState.asStateFlow()

    /**
     * An empty store list also counts as unavailable, because all() is true on empty input. If
     * nothing is visible yet, it picks the first order that has an eventId, along with its
     * matching store.
     */
    fun refreshAvailability() {
        // Treated as "no available orders" when none of the orders carries a status
        val noOrdersAvailable = uiStateFlow.value.orderStores.all { it.status == null }
        uiState.update {
            it.copy(
                isError = noOrdersAvailable,
                noOrdersAvailable = noOrdersAvailable,
                apiResponse = if (noOrdersAvailable) "${it.apiResponse}: No available orders" else it.apiResponse
            )
        }

        if (uiState.value.visibleOrder == null) {
            val tempState = uiStateFlow.value
            val firstOrder = tempState.orders.firstOrNull { it.eventId != null }

            uiState.update {
                it.copy(
                    visibleOrder = firstOrder,
                    visibleStore = tempState.orderStores.firstOrNull { s ->
                        firstOrder != null && s.id == firstOrder.eventId
                    }
                )
            }
        }
    }

    /**
     * An id missing from studentList leaves the selected student and its name null, so loadLessons
     * then sets an empty store list.
     */
    fun selectOrder(id: Int) {
        val selectedProfile = uiStateFlow.value.studentList.firstOrNull { it.value == id }
        uiState.update {
            it.copy(
                selectedStudentName = selectedProfile?.text,
                studentId = id,
                selectedStudent = selectedProfile,
                orders = emptyList(),
                isLoading = true,
                isError = false
            )
        }
        loadLessons()
    }

    /**
     * Copies the selected student's stores into state and selects one. It then starts one
     * coroutine per store: editOrder for stores with an orderId, createOrder with the eventId for
     * the rest. These run concurrently, so they can finish in any order.
     */
    fun loadLessons() {
        val tempState = uiStateFlow
        val tempLessons = tempState.value.selectedStudent?.data?.stores ?: emptyList()
        uiState.update { it.copy(orders = emptyList(), orderStores = tempLessons) }

        // tempState is the live flow, so this reads the stores written just above.
        selectLesson(tempState.value.orderStores.firstOrNull()?.id, tempState.value.orderId)

        tempState.value.orderStores.forEach { tempStore ->
            tempStore.orderId?.let { orderId ->
                viewModelScope.launch { editOrder(orderId) }
            } ?: viewModelScope.launch { createOrder(tempStore.eventId) }
        }
    }

    fun getStudentsList() {
        viewModelScope.launch {
            OrderStudentsLoader(this@OrderViewModel).run()
        }
    }

    /**
     * A null id matches the first order whose eventId is null.
     */
    fun selectOrderById(id: Int?) {
        uiState.update {
            it.copy(
                visibleOrder = uiStateFlow.value.allOrders.firstOrNull { order -> order.eventId == id }
            )
        }
    }

    /**
     * With an orderId pending, the store is matched against the orderId held in state, and that
     * field is then cleared, so only the first selection after entry uses it. Otherwise the store
     * whose id equals lessonId is chosen; for stores with ids 3 and 7, lessonId 7 selects the
     * second.
     */
    fun selectLesson(lessonId: Int?, orderId: Int?) {
        if (orderId != null) {
            uiState.update {
                it.copy(
                    visibleStore = uiStateFlow.value.orderStores.firstOrNull { order -> order.orderId == it.orderId },
                    orderId = null
                )
            }
        } else {
            uiState.update {
                it.copy(
                    visibleStore = uiStateFlow.value.orderStores.firstOrNull { order -> order.id == lessonId }
                )
            }
        }
    }

    fun toggleMenuExpanded() {
        uiState.update {
            it.copy(
                showMenu = !uiStateFlow.value.showMenu,
            )
        }
    }

    fun toggleOrderSheet() {
        uiState.update {
            it.copy(
                showOrderSheet = !it.showOrderSheet,
            )
        }
    }

    fun toggleDialog() {
        uiState.update { it.copy(showPaymentAlert = !it.showPaymentAlert) }
    }

    /**
     * Flips showSaveDialog, which opens or closes the unsaved-changes prompt.
     */
    fun toggleEditMode() {
        uiState.update { it.copy(showSaveDialog = !uiStateFlow.value.showSaveDialog) }
    }

    /**
     * Each call writes all four flags, so any argument left out resets its flag to false.
     */
    fun updateFlags(
        showDialog: Boolean = false,
        showModal: Boolean = false,
        close: Boolean = false,
        next: Boolean = false
    ) {
        uiState.update {
            it.copy(
                showDialog = showDialog,
                showModal = showModal,
                navigateBack = close,
                navigateForward = next
            )
        }
    }

    /** Back with unsaved changes asks first; otherwise the screen closes. */
    fun onBackPress(hasUnsavedChanges: Boolean, studentName: String, navController: NavController) {
        if (hasUnsavedChanges) toggleEditMode() else navController.popBackStack()
    }

    fun initialize(id: Int?, date: java.time.LocalDateTime?, title: String?, orderId: Int?, navState: OrderListState) {
        // The nav state goes into a new state holder only so the effect can read it once. A null
        // title becomes an empty name.
        OrderScreenEffect(this, mutableStateOf(navState), title ?: "", id, date, orderId).invoke()
    }

    fun updateVisibleAlertText(popup: PopupState) {
        OrderAlertTextEffect(popup, this, mutableStateOf(uiState.value))
    }

    fun updateSchoolProgramMenu(navigator: OrderNavigator) {
        OrderSchoolProgramEffect(this, navigator)
    }

    /** Hides the student dialog and the item sheet. */
    fun updateDialogShow() {
        updateFlags()
    }

    /** A store tab: its order becomes the visible one. */
    fun selectStore(store: OrderStore) {
        selectLesson(store.id, null)
        // The visible order is taken from tempOrders, the edited copies, rather than from
        // allOrders.
        uiState.update { it.copy(visibleOrder = it.tempOrders.firstOrNull { order -> order.eventId == store.id }) }
    }

    /** A menu item: the options sheet opens for it. */
    fun selectItem(item: FullOrderItem) {
        uiState.update { it.copy(selectedOrderItem = item, showModal = true) }
    }

    /** The item with this name leaves the visible order. */
    fun removeItem(itemName: String) {
        // Every item with that name is dropped. The same copy replaces the order with the matching
        // eventId in tempOrders, so both stay in step.
        val visible = uiState.value.visibleOrder ?: return
        val updated = visible.copy(orderItems = visible.orderItems?.filterNot { it.itemName == itemName })
        uiState.update { it.copy(tempOrders = it.tempOrders.map { o -> if (o.eventId == visible.eventId) updated else o }, visibleOrder = updated) }
    }

    /** The options sheet confirmed: the selected item, in this size, count and add-ons, goes into the visible order. */
    fun addSelectedItem(size: OrderSize?, count: Int, addonIds: List<Int>) {
        val item = uiState.value.selectedOrderItem ?: return
        val visible = uiState.value.visibleOrder ?: return
        // Add-ons are gathered from every section and kept only if their id was chosen; chosen ids
        // with no match add nothing to the price.
        val addons = item.addonSections.orEmpty().flatMap { it.addons }.filter { it.id in addonIds }
        // The price is the size's retail price plus the chosen add-on prices, not multiplied by
        // count. For example, size 4.5 with add-ons 0.5 and 1.0 gives 6.0 at any quantity, and no
        // size means a base of 0.
        val ordered = OrderedItemDetails(
            id = null, index = null, eventItemId = size?.eventItemId,
            price = (size?.retailPrice ?: 0.0) + addons.sumOf { it.price ?: 0.0 },
            quantity = count, status = 0, itemName = item.itemName ?: "", itemAddons = addonIds,
            itemAddonsFormatted = addons.joinToString { it.name.toString() }, itemSizeFormatted = size?.name,
        )
        val list = Resource().addItemToOrders(ordered, uiState.value.tempOrders, visible)
        // visibleOrder is read again from the returned list by eventId, and becomes null if that
        // order is absent.
        uiState.update { it.copy(tempOrders = list, visibleOrder = list.firstOrNull { o -> o.eventId == visible.eventId }) }
    }

    suspend fun loadSchoolProgram(orderId: Int, order: Order?, alert: (String) -> Unit) {
        // A missing student id is passed as 0, and a null alert text reaches the callback as an
        // empty string.
        AlertBeforePaymentDateFetch(this, uiState.value.studentId ?: 0, order) { alert(it ?: "") }
            .fetchAlertsBeforePaymentDate()
    }
}
