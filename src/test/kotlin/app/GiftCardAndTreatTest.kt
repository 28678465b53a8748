package app

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import app.cart.TreatLunchAmountReset
import app.cart.TreatLunchViewModel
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
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Starts the app signed in at [route], the way a deep link made by NavDeepLinkBuilder opens it
     * (the ids of the root graph, the main graph and the route). No screen in the build leads to
     * the gift card screens yet: the cart hub's Gift card tab will.
     */
    private fun open(route: String): ActivityScenario<Activity> {
        logInParent()
        fun id(r: String) = "android-app://androidx.navigation/$r".hashCode()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, id("MAIN_ROUTE"), id(route)))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) // the link opens in this task instead of a new one
        return ActivityScenario.launch(intent)
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test fun giftCardIsActivatedByCodeAndListed() {
        open("GIFT_CARDS_SCREEN").use {
            waitFor("my cards") { compose.waitForIdle(); shows("$20.00") }
            compose.onNodeWithText("Activate a gift card").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("NOPE-1")
            compose.onNodeWithText("Redeem").performClick()
            waitFor("refusal") { compose.waitForIdle(); shows("Unknown gift card code") }

            compose.onNodeWithText("Activate a gift card").performClick()
            compose.onNode(hasSetTextAction()).performTextReplacement("WELCOME20")
            compose.onNodeWithText("Redeem").performClick()
            waitFor("two cards") { compose.waitForIdle(); compose.onAllNodesWithText("$20.00").fetchSemanticsNodes().size == 2 }
            assertTrue(backend.store.gifts.first { it.code == "WELCOME20" }.activated)
            compose.onAllNodesWithText("$20.00")[1].performClick()
            waitFor("its code") { compose.waitForIdle(); shows("WELCOME20") }
        }
    }

    @Test fun deactivatedGiftCardLeavesTheList() {
        open("GIFT_CARDS_SCREEN").use {
            waitFor("my cards") { compose.waitForIdle(); shows("$20.00") }
            compose.onNodeWithText("$20.00").performClick()
            compose.onNodeWithText("Confirm").performScrollTo().performClick()
            compose.onNodeWithText("Account deactivate cancel btn").performClick()
            waitFor("deactivation") { compose.waitForIdle(); !shows("$20.00") }
            assertFalse(backend.store.gifts.first { it.code == "GIFT-1000" }.activated)
        }
    }

    @Test fun giftCardIsBoughtAndSent() {
        open("GIFT_CARDS_SCREEN").use {
            waitFor("my cards") { compose.waitForIdle(); shows("Send a gift card") }
            compose.onNodeWithText("Send a gift card").performClick()
            waitFor("the form") { compose.waitForIdle(); shows("E-mail") }
            // The theme field opens the theme dialog, whose first page picks its theme.
            val readOnly = SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText) and hasSetTextAction().not()
            compose.onAllNodes(readOnly)[0].performClick()
            waitFor("the theme") { compose.waitForIdle(); shows("Birthday") }
            compose.onNodeWithText("E-mail").performScrollTo().performClick()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("3000") // the field takes cents
            compose.onNode(hasSetTextAction() and hasText("Email address")).performScrollTo().performTextInput("parent@example.com")
            compose.onNode(hasSetTextAction() and hasText("Recipient e-mail")).performScrollTo().performTextInput("friend@example.com")
            compose.onNode(hasSetTextAction() and hasText("Message")).performScrollTo().performTextInput("Happy birthday")
            compose.onNode(hasSetTextAction() and hasText("Name")).performScrollTo().performTextInput("Pat")
            compose.onNodeWithText("Pay $5.00").performScrollTo().performClick()
            waitFor("purchase") { compose.waitForIdle(); shows("is sent") }
        }
        val gift = backend.store.gifts.last()
        assertEquals(30.0, gift.amount, 0.0)
        assertEquals("Happy birthday", gift.message)
        assertEquals("https://img.example.org/gift/cake.png", gift.imageUrl)
    }

    // The treat screens are not in the build yet (see the README): the treat job is tested on its ViewModels.
    @Test fun treatForAStudentIsPaidAndListed() {
        logInParent()
        val vm = viewModel<TreatLunchViewModel2>()
        TreatLunchAmountReset(vm)
        waitFor("schools") { vm.state.value.organisationList.value.isNotEmpty() }
        vm.updateOrganization(vm.state.value.organisationList.value.first { it.text == "Maple Elementary" })
        vm.updateIndividualModalText("Ben")
        waitFor("students") { vm.state.value.studentsList.value.isNotEmpty() }
        vm.updateIndividual(vm.state.value.studentsList.value.single())
        vm.updateAmount(20.0) // paid by credits
        vm.updateDonorName("Pat")
        assertTrue(vm.state.value.isConfirmEnabled)
        vm.onTreatCheckout()
        waitFor("treat") { vm.state.value.isSuccess || vm.state.value.isError }
        assertTrue(vm.state.value.apiMessage, vm.state.value.isSuccess)
        assertEquals(20.0, backend.store.treats.single().amount, 0.0)
        assertEquals(20.0, backend.store.txs.last().parts["creditsApplied"])

        val list = viewModel<TreatLunchViewModel>()
        list.getTreatsList()
        waitFor("treats") { list.uiStateFlow.value.treatsList.value?.isNotEmpty() == true }
        assertEquals("Ben P.", list.uiStateFlow.value.treatsList.value!!.single().studentName)
    }

    @Test fun treatFeeIsGrossedUpOnWhatCreditsLeaveAndTheFormNeedsItsFields() {
        logInParent()
        val vm = viewModel<TreatLunchViewModel2>()
        TreatLunchAmountReset(vm)
        waitFor("credits") { vm.state.value.availableCredits > 0 }
        vm.updateAmount(10.0) // 25 credits cover it: no fee
        assertEquals(0.0, vm.state.value.fee, 0.0)
        vm.updateAmount(31.0) // 6 left to pay by card
        assertEquals((6 * 0.029 + 0.30) / 0.971, vm.state.value.fee, 1e-9)
        assertEquals(25.0, vm.state.value.usedCredits, 0.0)
        assertFalse(vm.state.value.isConfirmEnabled) // no school, student or donor name
    }
}
