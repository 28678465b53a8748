/*
 * Tests ordering for a student's day in two ways. The first runs the app from a calendar day card
 * to the order screen, then the review screen, then submission into backend.store. The second
 * drives OrderViewModel or the OrderSheet composable directly. A JUnit rule registers
 * ComponentActivity before createComposeRule starts, so one rule serves both setContent tests and
 * launched scenarios. Every test signs in first through logIn; the UI flows call openFromCalendar,
 * then review, then submit, and tap waits for a node before clicking it.
 */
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
import app.order2.Addon
import app.order2.AddonSection
import app.order2.FullOrderItem
import app.order2.OrderedItemDetails
import app.orders.OrderListState
import app.orders.OrderViewModel
import app.orders.nextEvent
import app.orders.previousEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import e8.Holder
import org.junit.Before
import android.app.Activity
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1000dp")
class OrderJobsTest : AppTest() {
    /**
     * Runs before the compose rule (order 0 before 1), so Robolectric's package manager has
     * ComponentActivity registered by the time createComposeRule launches it.
     */
    @get:Rule(order = 0) val activity = object : org.junit.rules.ExternalResource() {
        override fun before() {
            val c = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            org.robolectric.Shadows.shadowOf(c.packageManager).addActivityIfNotPresent(
                android.content.ComponentName(c.packageName, androidx.activity.ComponentActivity::class.java.name))
        }
    }
    @get:Rule(order = 1) val rule = createComposeRule()
    /**
     * AppTest's helpers use compose; here it is the same rule that also allows setContent.
     */
    override val compose: ComposeTestRule get() = rule
    /**
     * Events strictly after the store's today, recomputed on each read so it reflects the store at
     * that moment.
     */
    private val coming get() = backend.store.events.filter { it.date.isAfter(backend.store.today) }

    @Before fun logIn() = logInParent()

    /** Opens the order screen's model for a student's day, as the calendar's day card does. */
    private fun openDay(studentId: Int, date: LocalDate, orderId: Int? = null): OrderViewModel {
        val order = viewModel<OrderViewModel>()
        // Initializes as the day card would: the day at midnight, the student view and an optional
        // order to open.
        order.initialize(studentId, date.atStartOfDay(), "student", orderId, OrderListState())
        waitFor("the day's order") { order.uiStateFlow.value.visibleOrder != null || order.uiStateFlow.value.isError }
        // Fails with the backend's message when loading ended in an error; otherwise the expected
        // null passes.
        assertEquals(null, order.uiStateFlow.value.apiResponse?.takeIf { order.uiStateFlow.value.isError })
        return order
    }

    /**
     * Matches case-insensitively and as a substring, so a text counts even as part of a longer
     * label.
     */
    override fun shows(text: String) = rule.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    private fun tap(matcher: SemanticsMatcher) {
        // The matcher's description names the wait, so a timeout says which node never appeared.
        waitFor("$matcher") { rule.waitForIdle(); rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(matcher).onFirst().performClick()
    }

    /** Starts the app, pages the calendar's week to [date], picks it and opens [student]'s day card. */
    private fun openFromCalendar(date: LocalDate, student: String): ActivityScenario<Activity> {
        val scenario = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor("the calendar") { rule.waitForIdle(); shows(student) }
        val day = hasText("${date.dayOfMonth}") and hasClickAction()
        // Each time the day's number isn't displayed, Next pages the calendar once more, until it
        // is.
        waitFor("$date on screen") {
            rule.waitForIdle()
            rule.onAllNodes(day).onFirst().isDisplayed().also { if (!it) tap(hasContentDescription("Next")) }
        }
        tap(day)
        settle() // the picked day's cards load
        // Only the clickable node bearing the name is the day card.
        tap(hasText(student) and hasClickAction())
        waitFor("the order screen") { rule.waitForIdle(); shows("Place order") && shows("Cheese pizza") }
        // The order screen's header names the day by full weekday, month name and day of month.
        assertTrue(shows(date.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d"))))
        return scenario
    }

    /** The order screen's button leads to the review screen, where [text] shows. */
    private fun review(text: String) {
        // Both screens label their button Place order, so review and submit share a matcher and
        // only their order tells them apart.
        tap(hasText("Place order", substring = true) and hasClickAction())
        waitFor("the review screen") { rule.waitForIdle(); shows("Review order") && shows(text) }
    }

    /** The review screen's button of the same name submits. */
    private fun submit(done: () -> Boolean) {
        tap(hasText("Place order", substring = true) and hasClickAction())
        waitFor("the saved order") { rule.waitForIdle(); done() }
    }

    @Test fun twoItemsOrderedForADayAreSubmittedIntoTheCartAsAWeeklyRepeat() {
        val day = coming[2]
        openFromCalendar(day.date, "Ann Parker").use {
            tap(hasText("Cheese pizza") and hasClickAction())
            tap(hasText("Large"))
            tap(hasText("Pepperoni", substring = true))
            // Large with Pepperoni comes to $6.50 on the add button.
            tap(hasText("Add $6.50"))
            tap(hasText("Chicken wrap") and hasClickAction())
            tap(hasText("Add $5.50"))
            review("1 x Chicken wrap")
            tap(hasText("Repeat every week") and hasClickAction())
            submit { backend.store.orderOf(1, day.id) != null }
            val saved = backend.store.orderOf(1, day.id)!!
            assertEquals(listOf(102, 103), saved.lines.map { it.eventItemId })
            // Pepperoni's id 201 stays on the pizza line; the wrap line has no add-ons.
            assertEquals(listOf(listOf(201), emptyList()), saved.lines.map { it.addons })
            // Repeat made the weekly group: the same order on each later meal day of that weekday.
            val group = backend.store.orders.filter { it.groupId == saved.groupId }
            // The group holds one order per coming event from the picked day on that shares its
            // weekday, in the same order.
            assertEquals(coming.filter { it.date >= day.date && it.date.dayOfWeek == day.date.dayOfWeek }.map { it.id }, group.map { it.eventId })
            assertTrue(group.all { it.repeated && !it.subscribed && it.lines.map { l -> l.eventItemId } == listOf(102, 103) })
            waitFor("the calendar and the badge") {
                // The badge counts the group plus the one order already pending before the test.
                rule.waitForIdle(); shows("1 x Cheese pizza Large") && rule.onAllNodes(hasText("Cart") and hasText("${group.size + 1}")).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test fun aPendingOrderIsEditedThenDeleted() {
        val pending = backend.store.orders.first { it.txId == null }
        val date = backend.store.event(pending.eventId)!!.date
        openFromCalendar(date, "Ben Parker").use {
            review("1 x Milk")
            assertTrue("a line without add-ons shows no add-on text", !shows("null"))
            // Of the two Remove item buttons, only the one under the Milk line is tapped.
            tap(hasContentDescription("Remove item") and hasAnyAncestor(hasText("1 x Milk", substring = true, ignoreCase = true)))
            submit { backend.store.orders.first { it.id == pending.id }.lines.size == 1 }
            assertEquals(listOf(103), backend.store.orders.first { it.id == pending.id }.lines.map { it.eventItemId })
        }
        openFromCalendar(date, "Ben Parker").use {
            review("1 x Chicken wrap")
            tap(hasContentDescription("Remove item"))
            // Removing the last item deletes the order rather than saving it empty.
            submit { backend.store.orderOf(pending.studentId, pending.eventId) == null }
        }
    }

    @Test fun aSubscribedOrderKeepsItsEditWhenItsRepeatIsCleared() {
        backend.store.accounts[0].subscribed = true
        // Kept as a reference, which the checks below read after submission.
        val pending = backend.store.orders.first { it.txId == null }.apply { subscribed = true; repeated = true }
        openFromCalendar(backend.store.event(pending.eventId)!!.date, "Ben Parker").use {
            review("1 x Milk")
            tap(hasContentDescription("Remove item") and hasAnyAncestor(hasText("1 x Milk", substring = true, ignoreCase = true)))
            repeat(2) { tap(hasText("Repeat every week") and hasClickAction()) } // on, then off: no type clears both flags
            // Done once the subscribed flag is cleared on this order.
            submit { !pending.subscribed }
            settle()
            // The Milk removal survives clearing the repeat: only the wrap's line is left.
            assertEquals(listOf(103), pending.lines.map { it.eventItemId })
        }
    }

    @Test fun previousAndNextDayMoveToTheStudentsMealDays() {
        val order = openDay(1, coming[2].date)
        // Runs inside the model's own scope, then the wait below watches its state.
        order.viewModelScope.launch { order.nextEvent() }
        waitFor("next day") { order.uiStateFlow.value.startDate?.toLocalDate() == coming[3].date && !order.uiStateFlow.value.isLoading }
        order.viewModelScope.launch { order.previousEvent() }
        waitFor("previous day") { order.uiStateFlow.value.startDate?.toLocalDate() == coming[2].date && !order.uiStateFlow.value.isLoading }
        // Back on the start day, the store shown belongs to that day's event.
        assertEquals(coming[2].id, order.uiStateFlow.value.visibleStore?.eventId)
    }

    @Test fun theOptionsSheetRefusesAnItemWithoutItsRequiredAddOn() {
        val pizza = openDay(1, coming[2].date).uiStateFlow.value.visibleOrder!!.itemTypes!!
            .flatMap { it.items!! }.first { it.itemName == "Cheese pizza" }
        // The same item with every add-on section requiring at least one pick.
        val required = pizza.copy(addonSections = pizza.addonSections!!.map { it.copy(minQuantity = 1) })
        // An existing order line that already carries Pepperoni (201).
        val withPepperoni = OrderedItemDetails(1, 0, 101, 4.5, 1, 1, "Cheese pizza", listOf(201), "Pepperoni", "Small")
        val picked = mutableListOf<List<Int>>()
        var sheet by mutableStateOf<Pair<FullOrderItem, OrderedItemDetails?>>(pizza to null)
        rule.setContent {
            // key(sheet) rebuilds the sheet whenever the pair changes, so its picks start fresh
            // for each case.
            key(sheet) { OrderSheet(Holder(sheet.first), Holder(sheet.second), {}, { _, _, ids -> picked += ids }, true) }
        }
        rule.onNodeWithText("Add $4.00").performClick()
        // The base price $4.00 with nothing picked goes through, and the callback receives an
        // empty id list.
        assertEquals("optional add-ons may stay empty", listOf(emptyList<Int>()), picked)

        sheet = required to null
        rule.onNodeWithText("Add $4.00").performClick()
        // The click was refused: no second callback arrived.
        assertEquals(1, picked.size)
        rule.onAllNodesWithText("Add-ons").assertCountEquals(2) // the section's title and the refusal naming it

        sheet = required to withPepperoni
        // Editing the line shows $4.00 plus Pepperoni's $0.50, and the callback gets the kept
        // add-on.
        rule.onNodeWithText("Update $4.50").performClick()
        assertEquals(listOf(201), picked.last())
    }

    @Test fun aRequiredSectionCountsOnlyItsOwnAddOns() {
        val pizza = openDay(1, coming[2].date).uiStateFlow.value.visibleOrder!!.itemTypes!!
            .flatMap { it.items!! }.first { it.itemName == "Cheese pizza" }
        val toppings = pizza.addonSections!![0].copy(name = "Toppings", minQuantity = 2) // Pepperoni and Extra cheese
        // A second, optional section holding one dip.
        val dips = AddonSection("Dips", 0, 1, listOf(Addon(203, "Ranch dip", 0.25)))
        val picked = mutableListOf<List<Int>>()
        rule.setContent {
            OrderSheet(Holder(pizza.copy(addonSections = listOf(toppings, dips))), Holder(null), {}, { _, _, ids -> picked += ids }, true)
        }
        rule.onNodeWithText("Pepperoni", substring = true).performClick()
        rule.onNodeWithText("Ranch dip", substring = true).performClick()
        // $4.00 plus Pepperoni's $0.50 and the dip's $0.25.
        rule.onNodeWithText("Add $4.75").performClick()
        assertEquals("one topping and one dip fall short of two toppings", emptyList<List<Int>>(), picked)
        rule.onAllNodesWithText("Toppings").assertCountEquals(2) // the section's title and the refusal naming it
    }
}
