/*
 * Drives the gift card and lunch treat flows end to end under Robolectric. Each UI test signs in
 * through the shared AppTest helpers, launches the app by its launcher intent and walks from the
 * Cart tab into the Gift card tab and one of its rows. It then acts on Compose nodes found by text
 * or by semantics and checks the result both on screen and in backend.store, which the app's calls
 * write into. The last test skips the UI and drives TreatLunchViewModel2 directly, checking how
 * the fee follows from the amount and the available credits.
 */
package app

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.cart.TreatLunchViewModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gift cards and treats, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class GiftCardAndTreatTest : AppTest() {
    /**
     * An empty compose rule hosts no content of its own; it attaches to whatever activity
     * ActivityScenario launches, so each test starts the app itself.
     */
    @get:Rule override val compose = createEmptyComposeRule()

    /** Starts the app signed in, opens Cart (bottom bar), its "Gift card" tab and there [row]. */
    private fun open(row: String): ActivityScenario<Activity> {
        logInParent()
        return ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).also {
            compose.onNodeWithText("Cart").performClick()
            waitForText("Gift card")
            compose.onNodeWithText("Gift card").performClick()
            compose.onNodeWithText(row).performClick()
        }
    }


    @Test fun giftCardIsActivatedByCodeAndListed() {
        open("My gift cards").use {
            waitForText("$20.00")
            compose.onNodeWithText("Activate a gift card").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("NOPE-1")
            compose.onNodeWithText("Redeem").performClick()
            // A code the backend doesn't know must be refused with this message before the real
            // code is tried.
            waitForText("Unknown gift card code")

            compose.onNodeWithText("Activate a gift card").performClick()
            // Replacing rather than typing leaves exactly WELCOME20 in the field, whether or not
            // it kept the refused code.
            compose.onNode(hasSetTextAction()).performTextReplacement("WELCOME20")
            compose.onNodeWithText("Redeem").performClick()
            // One $20.00 card is listed at the start and the redeemed card has the same amount, so
            // matching nodes going from one to two marks success.
            waitFor("two cards") { compose.waitForIdle(); compose.onAllNodesWithText("$20.00").fetchSemanticsNodes().size == 2 }
            assertTrue(backend.store.gifts.first { it.code == "WELCOME20" }.activated)
            // Opening the second $20.00 card must show the redeemed code.
            compose.onAllNodesWithText("$20.00")[1].performClick()
            waitForText("WELCOME20")
        }
    }

    @Test fun deactivatedGiftCardLeavesTheList() {
        open("My gift cards").use {
            waitForText("$20.00")
            compose.onNodeWithText("$20.00").performClick()
            // Confirm lies below the fold of the card's details, so it is scrolled into view
            // before the click; Deactivate is the next step's button.
            compose.onNodeWithText("Confirm").performScrollTo().performClick()
            compose.onNodeWithText("Deactivate").performClick()
            // Deactivating the only listed card leaves no $20.00 text, and the store check then
            // finds that card by its code.
            waitFor("deactivation") { compose.waitForIdle(); !shows("$20.00") }
            assertFalse(backend.store.gifts.first { it.code == "GIFT-1000" }.activated)
        }
    }

    @Test fun giftCardIsBoughtAndSent() {
        open("My gift cards").use {
            waitForText("Send a gift card")
            compose.onNodeWithText("Send a gift card").performClick()
            waitForText("E-mail")
            // The theme field opens the theme dialog, where a tap picks the theme.
            val readOnly = SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and hasSetTextAction().not()
            // readOnly matches fields that hold text but take no typing; the first of them here is
            // the theme field.
            compose.onAllNodes(readOnly)[0].performClick()
            waitForText("Birthday")
            compose.onNodeWithText("Thank you").performClick()
            // Birthday disappears with the dialog while the picked Thank you stays in the field,
            // which tells a closed dialog from one still open.
            waitFor("the dialog to close") { compose.waitForIdle(); !shows("Birthday") && shows("Thank you") }
            compose.onNodeWithText("E-mail").performScrollTo().performClick()
            // The typed 3000 must become an amount of 30.0, as asserted after the scenario closes.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("3000") // the field takes cents
            compose.onNode(hasSetTextAction() and hasText("Email address")).performScrollTo().performTextInput("parent@example.com")
            compose.onNode(hasSetTextAction() and hasText("Recipient e-mail")).performScrollTo().performTextInput("friend@example.com")
            compose.onNode(hasSetTextAction() and hasText("Message")).performScrollTo().performTextInput("Happy birthday")
            compose.onNode(hasSetTextAction() and hasText("Name")).performScrollTo().performTextInput("Pat")
            compose.onNodeWithText("Pay $5.00").performScrollTo().performClick()
            waitForText("is sent")
        }
        val gift = backend.store.gifts.last()
        assertEquals(30.0, gift.amount, 0.0)
        assertEquals("Happy birthday", gift.message)
        assertEquals("https://img.example.org/gift/flowers.png", gift.imageUrl)
    }

    @Test fun treatForAStudentIsPaidAndListed() {
        open("Treat someone's lunch").use {
            val readOnly = SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and hasSetTextAction().not()
            compose.onAllNodes(readOnly)[0].performClick()
            waitForText("Maple Elementary")
            compose.onNodeWithText("Maple Elementary").performClick()
            compose.waitForIdle()
            compose.onAllNodes(readOnly)[1].performClick()
            // hasAnyAncestor(isDialog()) limits the match to the search field inside the dialog,
            // since the form behind it has text fields of its own.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Ben")
            waitForText("Ben P.")
            compose.onNodeWithText("Ben P.").performClick()
            compose.onNode(hasSetTextAction() and hasText("Treat amount")).performTextInput("20") // paid by credits
            compose.onNode(hasSetTextAction() and hasText("Your name")).performScrollTo().performTextInput("Pat")
            // The pay button's label carries the total, so only its prefix is matched.
            compose.onNodeWithText("Pay \$", substring = true).performClick()
            waitFor("treat") { compose.waitForIdle(); backend.store.treats.isNotEmpty() && shows("Treats") }
            assertEquals(20.0, backend.store.treats.single().amount, 0.0)
            // The whole 20 came from credits, as recorded in the transaction's parts.
            assertEquals(20.0, backend.store.txs.last().parts["creditsApplied"])

            compose.onNodeWithText("Treats").performClick()
            waitForText("Ben P.")
            compose.onNodeWithText("Ben P.", substring = true).performClick()
            waitFor("its details") { compose.waitForIdle(); shows("Treat details") && shows("$20.00") }
        }
    }

    @Test fun treatFeeIsGrossedUpOnWhatCreditsLeaveAndTheFormNeedsItsFields() {
        logInParent()
        val vm = viewModel<TreatLunchViewModel2>()
        // The model loads the credits by itself; amounts set before that would be priced without
        // them.
        waitFor("credits") { vm.state.value.availableCredits > 0 }
        vm.updateAmount(10.0) // 25 credits cover it: no fee
        assertEquals(0.0, vm.state.value.fee, 0.0)
        vm.updateAmount(31.0) // 6 left to pay by card
        // 31 minus 25 credits leaves 6 for the card; the fee f solves f = 0.029 × (6 + f) + 0.30,
        // so f = (0.174 + 0.30) / 0.971 ≈ 0.4882 and covers its own charge. Credits used stop at
        // the 25 available.
        assertEquals((6 * 0.029 + 0.30) / 0.971, vm.state.value.fee, 1e-9)
        assertEquals(25.0, vm.state.value.usedCredits, 0.0)
        assertFalse(vm.state.value.isConfirmEnabled) // no school, student or donor name
    }
}
