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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : AppTest() {
    @Test fun bottomBarCountsPendingOrdersFindsInactiveSchoolAndKeepsNotifications() {
        backend.store.children += Child(3, 1, "Cy", "Parker", 2, 6, 3, null)
        logInParent()
        val nav = viewModel<BottomNavigationViewModel>()
        waitFor("loads") {
            nav.state.value.profilesList.value.size == 3 && !nav.state.value.isLoading && nav.savedNotifications.value.isNotEmpty()
        }
        val s = nav.state.value
        assertFalse(s.apiResponse, s.isError)
        assertEquals(1, s.currentPendingOrderCount)
        assertEquals(0, s.newPendingOrderCount)
        assertTrue(s.hasInactiveProfile)
        assertEquals(listOf("Cy"), s.inactiveProfilesList.value.map { it.firstName })
        assertTrue(nav.savedNotifications.value.contains("Welcome"))

        val event = backend.store.events.last()
        backend.store.orders += Order(backend.store.next(), 1, 1, event.id, listOf(Line(backend.store.next(), 103, 1, emptyList())), false, false, "g3")
        nav.startLoad(false)
        waitFor("reload") { nav.state.value.currentPendingOrderCount == 2 }
        assertEquals(1, nav.state.value.newPendingOrderCount)
    }

    @Test fun acceptedNotificationIsSubmittedAndGone() {
        logInParent()
        val nav = viewModel<BottomNavigationViewModel>()
        waitFor("notifications") { nav.savedNotifications.value.contains("Welcome") }
        nav.submitNotification(1)
        waitFor("submit") { !nav.state.value.isNotificationLoading && nav.state.value.notificationResponse != null }
        assertEquals("Thank you", nav.state.value.notificationResponse)
        assertTrue(backend.store.notices.single().done)
        waitFor("removed") { !nav.savedNotifications.value.contains("Welcome") }
    }

    @Test fun calendarShowsChildrensDaysAndAPickedDaysCards() {
        logInParent()
        val cal = viewModel<CalendarScreenHost>()
        cal.onStart()
        waitFor("calendar") { cal.viewModelState.value.profiles.value.size == 2 && cal.viewModelState.value.calendarEvents.value.isNotEmpty() }
        val s = cal.viewModelState.value
        assertEquals(listOf("Ann Parker", "Ben Parker"), s.profiles.value.map { it.text })
        assertTrue(s.profiles.value.all { it.isSelected })
        val pending = backend.store.orders.single { it.txId == null }
        val day = backend.store.event(pending.eventId)!!.date
        val events = s.calendarEvents.value.filter { it.start == day }
        assertEquals(setOf(1, 2), events.map { it.studentId }.toSet())
        assertEquals(1, events.single { it.studentId == pending.studentId }.status)
        assertTrue(s.calendarEvents.value.filter { it.start.isBefore(backend.store.today) }.all { it.isEventLocked })
        assertFalse(events.any { it.isEventLocked })

        cal.onDateSelected(day)
        waitFor("day") { !cal.viewModelState.value.isLoading && cal.viewModelState.value.calendarDayEvents.value.size == 2 }
        val card = cal.viewModelState.value.calendarDayEvents.value.single { it.studentId == pending.studentId }
        assertEquals(pending.id, card.orderId)
        assertEquals(backend.store.total(pending), card.totalPrice!!, 0.001)
        assertEquals(2, card.orderItems.size)
    }

    @Test fun inactiveSchoolMessageIsShown() {
        backend.store.children += Child(3, 1, "Cy", "Parker", 2, 6, 3, null)
        logInParent()
        val cal = viewModel<CalendarScreenHost>()
        cal.toggleAlert()
        waitFor("message") { cal.viewModelState.value.inactiveSchoolMessages != null || cal.viewModelState.value.isError }
        assertTrue(cal.viewModelState.value.inactiveSchoolMessages!!.contains("Cedar Middle School"))
    }

    @Test fun deviceTokenReachesTheServer() {
        logInParent()
        val cal = viewModel<CalendarScreenHost>()
        cal.viewModelScope.launch { CalendarScreenPushTokenEffect(cal)() }
        waitFor("token") { backend.store.deviceTokens.isNotEmpty() }
        assertTrue(backend.store.deviceTokens.single().startsWith("standin-"))
    }

    @Test fun forcedLogoutClearsTheSession() {
        logInParent()
        val cal = viewModel<CalendarScreenHost>()
        cal.logOut()
        waitFor("logout") { cal.viewModelState.value.isLogOut }
        assertEquals("", app.component.preferences.get().getToken())
    }
}
