/*
 * Staff-side report tests that share openReports, which returns the scenario so the caller can
 * close it with use. Both wait for an enabled, clickable Lunch card before touching the list. The
 * first walks one report through an answer, a reason added and removed, and submission, checking
 * each step in the backend's store. The second adds an order on a later delivery, then scrolls to
 * and opens its card.
 */
package app

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import app.di.ServiceProviderImpl
import backend.Line
import backend.Order
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The organisation's reports. The login screen refuses organisations and the start never chooses
 * REPORTS, so staff sign in through the repository as LoginViewModel does, and MainActivity is
 * opened at REPORTS through a deep link of its nav graph.
 */
@RunWith(RobolectricTestRunner::class)
class ReportTest : AppTest() {
    @get:Rule override val compose = createEmptyComposeRule()


    /** Signs staff in as LoginViewModel does and opens MainActivity at REPORTS. */
    private fun openReports(): ActivityScenario<MainActivity> {
        // The cast throws ClassCastException if the built provider is not ServiceProviderImpl,
        // which is the only way here to reach the parent component's auth repository.
        val auth = (app.component.appHost().viewModelComponentBuilder.build() as ServiceProviderImpl).parent.authRepository.get()
        // register suspends, so runBlocking holds the test until the backend answers.
        val r = runBlocking { auth.register("password", "staff@example.com", "Password1!", "openid offline_access email profile roles") }
        // The cast and !! make a failed registration throw here rather than leave the screen
        // signed out.
        auth.storeCredentials((r as ApiResult.Success).data!!, "staff@example.com", "Password1!")
        // A deep link of the nav graph, as Navigation builds one: the ids of the root graph, MAIN_ROUTE and REPORTS.
        val ids = listOf("MAIN_ROUTE", "REPORTS").map { "android-app://androidx.navigation/$it".hashCode() }
        // The ids run from the root graph down to the destination, and the root's id is 0.
        val intent = Intent(app, MainActivity::class.java).putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0) + ids)
        return ActivityScenario.launch<MainActivity>(intent)
    }

    @Test fun staffFillsSavesAndSubmitsAReport() {
        openReports().use {
            // Requiring enabled keeps cards that are shown but not yet usable from satisfying the
            // wait.
            val card = hasText("Lunch") and hasClickAction() and isEnabled()
            waitFor("the reports list") { compose.waitForIdle(); compose.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(card)[0].performClick()
            waitForText("Parker, Ann")
            // The first order that has a transaction gives the event and student key that the
            // store's maps use for this row.
            val key = backend.store.orders.first { it.txId != null }.let { it.eventId to it.studentId }

            compose.onNodeWithText("No").performClick()
            waitFor("the answer") { compose.waitForIdle(); backend.store.rowSuccess[key] == false }
            compose.onNodeWithText("Cheese pizza", substring = true).performClick()
            waitForText("Absent")
            // Save stays disabled until a reason is picked.
            compose.onNodeWithText("Save").assertIsNotEnabled()
            compose.onNodeWithText("Absent").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Home sick")
            compose.onNodeWithText("Save").performClick()
            waitForText("Absent: Home sick")
            // Absent is stored as reason 1, with the typed note.
            assertEquals("Home sick" to 1, backend.store.details.single().let { it.notes to it.reason })

            compose.onNodeWithText("Cheese pizza", substring = true).performClick()
            // Tapping the row again deletes its detail, so the store empties.
            waitFor("the reason removed") { compose.waitForIdle(); backend.store.details.isEmpty() }

            compose.onNodeWithText("No students found").performClick()
            compose.onNodeWithText("Yes, submit").performClick()
            waitForText("The report is submitted")
            assertTrue(key in backend.store.submitted)
        }
    }

    @Test fun aLaterDeliveryIsScrolledToAndOpened() {
        // The tenth event from today on; [9] throws if fewer than ten lie ahead.
        val tenth = backend.store.events.filter { !it.date.isBefore(backend.store.today) }[9] // the last delivery listed
        // The order for student 2 on that event takes the first transaction's id, which is what
        // lets it appear as a card.
        backend.store.run { orders += Order(next(), 1, 2, tenth.id, listOf(Line(next(), 104, 1, emptyList())), false, false, "g9").apply { txId = txs[0].id } }
        openReports().use {
            val card = hasText("Lunch") and hasClickAction() and isEnabled()
            waitFor("the reports list") { compose.waitForIdle(); compose.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
            // Each swipe drags from 80% to 20% of the root's height, and three of them bring the
            // last card on screen.
            repeat(3) { compose.onRoot().performTouchInput { swipeUp(bottom * 0.8f, bottom * 0.2f) } }
            compose.onAllNodes(card).onLast().assertIsDisplayed().performClick()
            waitForText("Parker, Ben")
        }
    }
}
