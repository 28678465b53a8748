/*
 * Subscription tests. Some first change the backend's store, such as marking the first account
 * subscribed, then call openSubscription, which signs in, opens the screen and settles its loads.
 * Each test works one job, subscribing, cancelling and resubscribing, coupons, gift cards or
 * payment details, and then checks the store. me and pending read the store anew on each use, so
 * the assertions see changes made during the test.
 */
package app

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.filterToOne
import androidx.test.espresso.Espresso.pressBack
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Subscription jobs from the app's start: Account tab, then the subscription row of its menu. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1000dp")
class SubscriptionTest : AppTest() {
    @get:Rule override val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads the account as it is now.
     */
    private val me get() = backend.store.accounts[0]
    /**
     * Orders without a transaction, the ones still to be paid.
     */
    private val pending get() = backend.store.orders.filter { it.txId == null }



    private fun openSubscription(test: () -> Unit) {
        logInParent()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(intent).use {
            compose.onNodeWithText("Account").performClick()
            waitForText("Subscription")
            compose.onNodeWithText("Subscription").performScrollTo().performClick()
            settle() // the screen's loads answer in any order; a later pick must not race them
            test()
        }
    }

    @Test fun subscribesThroughTheAgreementWithThePendingOrders() = openSubscription {
        press("Subscribe")
        waitForText("Do you want to continue?")
        press("Yes")
        waitForText("Cancel subscription")
        assertTrue(me.subscribed)
        // Subscribing also marks each pending order as subscribed.
        assertTrue(pending.all { it.subscribed })
    }

    @Test fun autoRenewTurnsOffAndBackOn() {
        // Set before launch, so the screen opens already subscribed.
        me.subscribed = true
        openSubscription {
            waitForText("Cancel subscription")
            press("Cancel subscription")
            press("Yes, cancel")
            settle()
            waitForText("No subscription yet")
            assertFalse(me.subscribed)

            press("Subscribe")
            waitForText("Subscription agreement")
            settle()
            // The first Subscribe opened the agreement; this one, inside it, asks for the
            // confirmation that Yes answers.
            press("Subscribe")
            press("Yes")
            waitForText("Cancel subscription")
            assertTrue(me.subscribed)
        }
    }

    @Test fun appliesAndRemovesACoupon() {
        me.subscribed = true
        openSubscription {
            // This relies on the screen having a single text field, the coupon box.
            compose.onNode(hasSetTextAction()).performTextInput("SAVE10")
            press("Apply")
            waitForText("Coupon SAVE10 applied")
            assertEquals("SAVE10", me.coupon)

            compose.onNodeWithContentDescription("Remove coupon").performClick()
            // Absence is polled, since the label may stay until the removal answers.
            waitFor("coupon removed") { compose.waitForIdle(); !shows("Coupon SAVE10 applied") }
            assertEquals(null, me.coupon)
        }
    }

    @Test fun appliesAGiftCard() {
        me.subscribed = true
        openSubscription {
            waitForText("GIFT-1000") // the gift cards load after the subscription
            compose.onNodeWithText("GIFT-1000", substring = true).performScrollTo().performClick()
            waitForText("The gift card is applied")
            assertEquals("GIFT-1000", me.giftCode)
        }
    }

    @Test fun opensAnUpcomingPaymentAndUnsubscribesAStudentsRepeatedOrder() {
        me.subscribed = true
        // Marking the pending orders subscribed and repeated is what makes the All repeated orders
        // choice appear later.
        pending.forEach { it.subscribed = true; it.repeated = true }
        openSubscription {
            waitForText("Cancel subscription")
            waitForText("All")
            waitForText("Details") // the first load lists the payments of the period shown
            compose.onNodeWithText("All").performClick()
            // The sheet is open once a second All appears, and index 1 is that copy.
            waitFor("the period sheet") { compose.waitForIdle(); compose.onAllNodesWithText("All").fetchSemanticsNodes().size > 1 }
            compose.onAllNodesWithText("All")[1].performClick()
            waitForText("Details")
            compose.onNodeWithText("Details").performClick()
            waitForText("Ben Parker")
            assertTrue(shows("Total"))

            compose.onNodeWithText("Ben Parker").performClick()
            waitFor("the student's orders") { compose.waitForIdle(); compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(shows("Ben Parker")) // the title names the student

            // The order card's edit button opens the order screen on that order's day with its items.
            val order = pending.first { it.studentId == 2 }
            // The edit button is the one clickable sibling of the first Delete icon; filterToOne
            // throws if there is none or more than one.
            compose.onAllNodesWithContentDescription("Delete")[0].onSiblings().filterToOne(hasClickAction()).performClick()
            // The expected label is the store's total for this order, with two decimals.
            waitForText("Place order $%.2f".format(backend.store.total(order))) // its items are in the order
            // The pattern gives the full weekday, the full month name and an unpadded day, and the
            // match ignores case.
            val day = backend.store.event(order.eventId)!!.date.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d"))
            assertTrue(compose.onAllNodesWithText(day, ignoreCase = true).fetchSemanticsNodes().isNotEmpty())
            // Back returns to the student's orders, which are awaited again before the delete.
            pressBack()
            waitFor("the student's orders") { compose.waitForIdle(); compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("Delete")[0].performClick()
            waitForText("All repeated orders")
            compose.onNodeWithText("All repeated orders").performClick()
            waitForText("The order is unsubscribed")
            // Unsubscribing all repeated orders clears the flag on every pending order.
            assertTrue(pending.none { it.subscribed })
        }
    }
}
