/*
 * Checks the home screen's jobs: the bottom bar's pending order counts and inactive-profile
 * report, the calendar's day cards, the cart badge, notification submission, device token upload,
 * the inactive school message and forced logout. Some tests drive BottomNavigationViewModel or
 * CalendarScreenHost directly through viewModel after logInParent. The others launch the app by
 * its launcher intent and read the Compose tree. Results are checked against backend.store, which
 * some tests also seed before the app loads.
 */
package app

import androidx.lifecycle.viewModelScope
import app.login.LoginViewModel
import app.ui.calendar.CalendarScreenHost
import app.ui.calendar.CalendarScreenPushTokenEffect
import backend.Child
import backend.Line
import backend.Order
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import android.app.Activity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1000dp")
class HomeJobsTest : AppTest() {
    @Test fun bottomBarCountsPendingOrdersFindsInactiveSchoolAndKeepsNotifications() {
        // Adds a third child, whom the loaded profiles must report as inactive.
        backend.store.children += Child(3, 1, "Cy", "Parker", 2, 6, 3, null)
        logInParent()
        val nav = viewModel<BottomNavigationViewModel>()
        // The state fills in over several updates, so the wait covers every value asserted below.
        waitFor("loads") {
            nav.state.value.profilesList.value.size == 3 && !nav.state.value.isLoading && nav.savedNotifications.value.isNotEmpty() &&
                nav.state.value.currentPendingOrderCount == 1
        }
        val s = nav.state.value
        assertFalse(s.apiResponse, s.isError)
        assertEquals(1, s.currentPendingOrderCount)
        assertEquals(0, s.newPendingOrderCount)
        assertTrue(s.hasInactiveProfile)
        assertEquals(listOf("Cy"), s.inactiveProfilesList.value.map { it.firstName })
        assertTrue(nav.savedNotifications.value.contains("Welcome"))

        val event = backend.store.events.last()
        // Adds a second unpaid order for the latest event, then reloads.
        backend.store.orders += Order(backend.store.next(), 1, 1, event.id, listOf(Line(backend.store.next(), 103, 1, emptyList())), false, false, "g3")
        nav.startLoad(false)
        waitFor("reload") { nav.state.value.currentPendingOrderCount == 2 }
        // Only the order added since the previous load counts as new: 2 current, 1 new.
        assertEquals(1, nav.state.value.newPendingOrderCount)
    }

    @get:Rule override val compose = createEmptyComposeRule()

    /** Signs in and starts the app as a launcher does; it opens at the calendar. */
    private fun start(): ActivityScenario<Activity> {
        logInParent()
        return ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }


    @Test fun calendarShowsChildrensDaysAndAPickedDaysCards() { start().use {
        waitFor("the calendar") { compose.waitForIdle(); shows("Ann Parker") && shows("Lunch") }
        compose.onNodeWithText("Closed").assertIsDisplayed() // the legend's five entries fit on one row
        val pending = backend.store.orders.single { it.txId == null }
        val day = backend.store.event(pending.eventId)!!.date
        // The day's number can match several nodes, so the first clickable one is taken and its
        // click action is invoked through semantics.
        compose.onAllNodes(hasText("${day.dayOfMonth}") and hasClickAction()).onFirst().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitForText("1 x Chicken wrap")
        // The card must show the total the store computes for the order, with two decimals.
        assertTrue(shows("Ann Parker") && shows("Ben Parker") && shows("$%.2f".format(backend.store.total(pending))))
    } }

    @Test fun badgeCountsThePendingOrders() { start().use {
        // The Cart item's merged semantics hold both its label and the badge's count of the one
        // seeded pending order.
        waitFor("the badge") { compose.waitForIdle(); compose.onAllNodes(hasText("Cart") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
    } }

    @Test fun acceptedNotificationIsSubmittedAndGone() { start().use {
        waitForText("Welcome")
        compose.onNodeWithText("OK").performClick()
        // Tapping OK must mark the store's only notice done and take it off the screen.
        waitFor("submitted") { compose.waitForIdle(); backend.store.notices.single().done && !shows("Welcome") }
    } }

    @Test fun deviceTokenReachesTheServer() { start().use {
        waitFor("token") { compose.waitForIdle(); backend.store.deviceTokens.isNotEmpty() }
        assertTrue(backend.store.deviceTokens.single().startsWith("standin-"))
    } }

    @Test fun inactiveSchoolMessageIsShown() {
        backend.store.children += Child(3, 1, "Cy", "Parker", 2, 6, 3, null)
        logInParent()
        val cal = viewModel<CalendarScreenHost>()
        cal.toggleAlert()
        // Waiting on isError too ends the wait on a failed load; the !! below then fails the test.
        waitFor("message") { cal.viewModelState.value.inactiveSchoolMessages != null || cal.viewModelState.value.isError }
        assertTrue(cal.viewModelState.value.inactiveSchoolMessages!!.contains("Cedar Middle School"))
    }

    @Test fun forcedLogoutClearsTheSession() {
        logInParent()
        val cal = viewModel<CalendarScreenHost>()
        cal.logOut()
        waitFor("logout") { cal.viewModelState.value.isLogOut }
        // Logging out must leave the stored token as an empty string.
        assertEquals("", app.component.preferences.get().getToken())
    }
}
