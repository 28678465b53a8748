/*
 * Exercises the saved payment card list through the running app. openCards signs in, launches the
 * app and walks to Account → Payment cards; each test then adds, makes default, edits or deletes a
 * card and checks both the screen and backend.store. Waits go through until, which idles Compose
 * before each check, and loaded, which holds until no indeterminate progress indicator is left.
 * Card details go into the Stripe CardInputWidget, a classic View rather than Compose nodes,
 * through enterCard.
 */
package app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import backend.Card
import com.stripe.android.view.CardInputWidget
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved payment cards, from the app's start: Account → Payment cards. */
@RunWith(RobolectricTestRunner::class)
class PaymentCardTest : AppTest() {
    @get:Rule override val compose = createEmptyComposeRule()

    private fun loaded() = compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
    private fun until(what: String, done: () -> Boolean) = waitFor(what) { compose.waitForIdle(); done() }

    /** Signs in, starts the app and opens the card list from the account tab's menu. */
    private fun openCards(): ActivityScenario<Activity> {
        logInParent()
        val scenario = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        compose.onNodeWithText("Account").performClick()
        until("the account tab") { shows("Payment cards") && shows("Pat Parker") } // the menu settles once the account is loaded
        compose.onNodeWithText("Payment cards").performScrollTo().performClick()
        // The seeded card's last four digits plus an idle list mark the list as ready.
        until("the card list") { shows("**** 4242") && loaded() }
        return scenario
    }

    /** Types into the Stripe card widget's fields (number, MMYY, CVC), as the user does. */
    private fun ActivityScenario<Activity>.enterCard(number: String, expiry: String, cvc: String) = onActivity { a ->
        fun View.widget(): CardInputWidget? = this as? CardInputWidget
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).widget() } }
        // Searches the decor view depth first for the widget and sets its fields' text directly;
        // !! fails the test when the screen holds none.
        a.window.decorView.widget()!!.apply {
            cardNumberEditText.setText(number); expiryDateEditText.setText(expiry); cvcEditText.setText(cvc)
        }
    }

    @Test fun aCardAddedThroughTheFormIsListedAndAnIncompleteOneIsRefused() {
        openCards().use { scenario ->
            compose.onNodeWithText("Add card").performClick() // the list's add button
            until("the card form") { shows("Card nickname") && loaded() }
            compose.onNode(hasSetTextAction()).performTextInput("Work card")
            // An expiry of a month alone leaves the card incomplete, so Save stays disabled.
            scenario.enterCard("5555555555554444", "12", "123") // no expiry year
            compose.onNodeWithText("Save").assertIsNotEnabled()
            // MMYY 1230 completes the card.
            scenario.enterCard("5555555555554444", "1230", "123")
            compose.onNodeWithText("Save").assertIsEnabled().performClick()
            until("the list again") { shows("Work card") && shows("**** 4444") }
            // The new card follows the seeded one.
            assertEquals(listOf("4242", "4444"), backend.store.cards.map { it.last4 })
            assertEquals("Work card", backend.store.cards[1].customName)
        }
    }

    @Test fun aSavedCardIsSetAsDefault() {
        // A second card with an expiry year two years ahead.
        backend.store.cards += Card("card_2", 1, "Mastercard", "4444", 6, LocalDate.now().year + 2, "Spare card")
        openCards().use {
            compose.onAllNodes(isToggleable())[1].performScrollTo().performClick() // the first card is the default already
            compose.onNodeWithText("Yes").performClick()
            // The account's default must switch to card_2, with the success message shown.
            until("the default card") { backend.store.accounts[0].defaultCard == "card_2" && shows("The default card is set") && loaded() }
            compose.onAllNodes(isToggleable())[1].assertIsOn()
        }
    }

    @Test fun aSavedCardIsEdited() {
        openCards().use {
            compose.onNodeWithContentDescription("Edit card").performClick() // the card header's edit (pencil) button
            until("the edit form") { shows("Postal code") && loaded() }
            // Fields go by index: 0 is the nickname and 4 the city, as the assertions below check.
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[0].performTextReplacement("Holiday card")
            fields[4].performTextReplacement("Springfield")
            compose.onNodeWithText("Save").performClick()
            until("the list again") { shows("Holiday card") && loaded() }
            // The store's only card now holds the typed city.
            assertEquals("Springfield", backend.store.cards.single().city)
        }
    }

    @Test fun aSavedCardIsDeleted() {
        openCards().use {
            compose.onNodeWithContentDescription("Delete card").performClick() // the card header's second (delete) button
            compose.onNodeWithText("Delete this card?").assertExists()
            compose.onNodeWithText("Yes").performClick()
            // The store is empty and the masked number is gone.
            until("the card gone") { backend.store.cards.isEmpty() && !shows("**** 4242") && loaded() }
        }
    }
}
