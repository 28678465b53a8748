package app

import account.ui.OrderSheet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import app.login.LoginViewModel
import app.main.OrderNavigator
import app.order2.FullOrderItem
import app.order2.OrderedItemDetails
import app.orders.OrderListState
import app.orders.OrderViewModel
import app.orders.nextEvent
import app.orders.previousEvent
import app.orders.review.ReviewOrdersViewModel
import app.orders.review.resetReviewState
import app.orders.submitOrder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import e8.Holder
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class OrderJobsTest : AppTest() {
    @get:Rule(order = 0) val activity = object : org.junit.rules.ExternalResource() {
        override fun before() {
            val c = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            org.robolectric.Shadows.shadowOf(c.packageManager).addActivityIfNotPresent(
                android.content.ComponentName(c.packageName, androidx.activity.ComponentActivity::class.java.name))
        }
    }
    @get:Rule(order = 1) val rule = createComposeRule()
    private val coming get() = backend.store.events.filter { it.date.isAfter(backend.store.today) }

    @Before fun logIn() = logInParent()

    /** Opens the order screen's model for a student's day, as the calendar's day card does. */
    private fun openDay(studentId: Int, date: LocalDate, orderId: Int? = null): OrderViewModel {
        val order = viewModel<OrderViewModel>()
        order.initialize(studentId, date.atStartOfDay(), "student", orderId, OrderListState())
        waitFor("the day's order") { order.uiStateFlow.value.visibleOrder != null || order.uiStateFlow.value.isError }
        assertEquals(null, order.uiStateFlow.value.apiResponse?.takeIf { order.uiStateFlow.value.isError })
        return order
    }

    /** Hands the edited orders to the review screen and presses its submit button. */
    private fun submit(order: OrderViewModel): ReviewOrdersViewModel {
        val navigator = viewModel<OrderNavigator>()
        submitOrder(navigator, mutableStateOf(order.uiStateFlow.value))
        val review = viewModel<ReviewOrdersViewModel>()
        resetReviewState(navigator, review, mutableStateOf(review.state.value))
        review.toggleDeliveryFlag()
        waitFor("submit") { review.state.value.isSuccess || review.state.value.isError }
        return review
    }

    @Test fun twoItemsOrderedForADayAreSubmittedIntoTheCart() {
        val day = coming[2]
        val order = openDay(1, day.date)
        val items = order.uiStateFlow.value.visibleOrder!!.itemTypes!!.flatMap { it.items!! }
        val pizza = items.first { it.itemName == "Cheese pizza" }
        val milk = items.first { it.itemName == "Milk" }
        order.selectItem(pizza)
        order.addSelectedItem(pizza.sizes!![1], 1, listOf(201))
        order.selectItem(milk)
        order.addSelectedItem(milk.sizes!![0], 2, emptyList())
        assertTrue(order.uiStateFlow.value.hasUnsavedChanges)
        assertEquals(8.5, order.uiStateFlow.value.visibleOrder!!.total(), 0.001)

        val review = submit(order)
        assertTrue(review.state.value.apiResponse, review.state.value.isSuccess)
        val saved = backend.store.orderOf(1, day.id)!!
        assertEquals(listOf(102 to listOf(201), 104 to emptyList<Int>()), saved.lines.map { it.eventItemId to it.addons })
        assertEquals(8.5, backend.store.total(saved), 0.001)
    }

    @Test fun aPendingOrderIsEditedThenDeleted() {
        val pending = backend.store.orders.first { it.txId == null }
        val date = backend.store.event(pending.eventId)!!.date
        var order = openDay(pending.studentId, date, pending.id)
        waitFor("its items") { !order.uiStateFlow.value.visibleOrder?.orderItems.isNullOrEmpty() }
        order.removeItem("Milk")
        assertTrue(submit(order).state.value.isSuccess)
        assertEquals(listOf(103), backend.store.orders.first { it.id == pending.id }.lines.map { it.eventItemId })

        order = openDay(pending.studentId, date, pending.id)
        waitFor("its items") { !order.uiStateFlow.value.visibleOrder?.orderItems.isNullOrEmpty() }
        order.removeItem("Chicken wrap")
        assertTrue(submit(order).state.value.isSuccess)
        assertNull(backend.store.orderOf(pending.studentId, pending.eventId))
    }

    @Test fun previousAndNextDayMoveToTheStudentsMealDays() {
        val order = openDay(1, coming[2].date)
        order.viewModelScope.launch { order.nextEvent() }
        waitFor("next day") { order.uiStateFlow.value.startDate?.toLocalDate() == coming[3].date && !order.uiStateFlow.value.isLoading }
        order.viewModelScope.launch { order.previousEvent() }
        waitFor("previous day") { order.uiStateFlow.value.startDate?.toLocalDate() == coming[2].date && !order.uiStateFlow.value.isLoading }
        assertEquals(coming[2].id, order.uiStateFlow.value.visibleStore?.eventId)
    }

    @Test fun theOptionsSheetRefusesAnItemWithoutItsRequiredAddOn() {
        val pizza = openDay(1, coming[2].date).uiStateFlow.value.visibleOrder!!.itemTypes!!
            .flatMap { it.items!! }.first { it.itemName == "Cheese pizza" }
        val required = pizza.copy(addonSections = pizza.addonSections!!.map { it.copy(minQuantity = 1) })
        val withPepperoni = OrderedItemDetails(1, 0, 101, 4.5, 1, 1, "Cheese pizza", listOf(201), "Pepperoni", "Small")
        val picked = mutableListOf<List<Int>>()
        var sheet by mutableStateOf<Pair<FullOrderItem, OrderedItemDetails?>>(pizza to null)
        rule.setContent {
            key(sheet) { OrderSheet(Holder(sheet.first), Holder(sheet.second), {}, { _, _, ids -> picked += ids }, true) }
        }
        rule.onNodeWithText("Add $4.00").performClick()
        assertEquals("optional add-ons may stay empty", listOf(emptyList<Int>()), picked)

        sheet = required to null
        rule.onNodeWithText("Add $4.00").performClick()
        assertEquals(1, picked.size)
        rule.onNodeWithText("Add-ons").assertExists()

        sheet = required to withPepperoni
        rule.onNodeWithText("Update $4.50").performClick()
        assertEquals(listOf(201), picked.last())
    }
}
