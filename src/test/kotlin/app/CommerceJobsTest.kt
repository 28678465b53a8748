package app

import app.cards.CardListViewModel
import app.cards.DeleteCardCoroutine
import app.cards.setDefaultCard
import app.cart.TreatLunchAmountReset
import app.cart.TreatLunchViewModel
import app.cart.TreatLunchViewModel2
import app.giftcard.SendGiftCardViewModel
import app.giftcard.getDefaultCard
import app.giftcard.getSendGiftCard
import app.login.LoginViewModel
import giftcards.ui.GiftCardsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Treats, gift cards, payment cards, subscriptions and the organisation's reports. */
@RunWith(RobolectricTestRunner::class)
class CommerceJobsTest : AppTest() {
    // ---- treats ----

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

    // ---- gift cards ----

    @Test fun giftCardIsActivatedByCodeAndDeactivated() {
        logInParent()
        val vm = viewModel<GiftCardsViewModel>()
        vm.fetchGiftCards()
        waitFor("list") { vm.state.value.giftCards.value?.isNotEmpty() == true }
        vm.updateCode("NOPE-1")
        vm.onActivateGiftCard()
        waitFor("refusal") { vm.state.value.isError }
        assertEquals("Unknown gift card code", vm.state.value.apiMessage)

        vm.updateCode("WELCOME20")
        vm.onActivateGiftCard()
        waitFor("activation") { vm.state.value.giftCards.value?.any { it.code == "WELCOME20" } == true }
        assertTrue(backend.store.gifts.first { it.code == "WELCOME20" }.activated)

        vm.onDeactivateClick(backend.store.gifts.first { it.code == "WELCOME20" }.id)
        vm.onGiftCardDeactivate()
        waitFor("deactivation") { vm.state.value.giftCards.value?.none { it.code == "WELCOME20" } == true && !vm.state.value.isLoading }
        assertFalse(backend.store.gifts.first { it.code == "WELCOME20" }.activated)
    }

    @Test fun giftCardIsBoughtAndSent() {
        logInParent()
        val vm = viewModel<SendGiftCardViewModel>()
        runBlocking { vm.getSendGiftCard(); vm.getDefaultCard() }
        val card = vm.uiState.value.sendGiftCard!!
        vm.uiStateFlow.update { it.copy(selectedTheme = card.imageThemes[0], selectedImageThemeData = card.imageThemes[0].data[0], senderEmail = "parent@example.com") }
        vm.updateSelectedType(card.sendTypes.first { it.value == "1" })
        vm.updateAmount("30")
        assertFalse(vm.uiState.value.canConfirm()) // a digital card needs the recipient's e-mail
        vm.updateRecipientEmail("friend@example.com")
        vm.updateSenderName("Pat")
        vm.updateNote("Happy birthday")
        assertTrue(vm.uiState.value.canConfirm())
        vm.onPurchaseGiftCard()
        waitFor("purchase") { vm.uiState.value.isSuccess || vm.uiState.value.isError }
        assertTrue(vm.uiState.value.apiMessage, vm.uiState.value.isSuccess)
        val gift = backend.store.gifts.last()
        assertEquals(30.0, gift.amount, 0.0)
        assertEquals("Happy birthday", gift.message)
        assertEquals("https://img.example.org/gift/cake.png", gift.imageUrl)
    }

    // ---- payment cards ----

    @Test fun savedCardsAreListedSetAsDefaultAndDeleted() {
        logInParent()
        val vm = viewModel<CardListViewModel>()
        waitFor("cards") { vm.uiStateFlow.value.cards.value?.isNotEmpty() == true }
        assertEquals("4242", vm.uiStateFlow.value.cards.value!!.single().last4)
        backend.store.accounts[0].defaultCard = null
        runBlocking { vm.setDefaultCard("card_1") }
        assertTrue(vm.uiStateFlow.value.isSuccess)
        assertEquals("card_1", backend.store.accounts[0].defaultCard)

        runBlocking { DeleteCardCoroutine(vm, "card_1").run() }
        assertTrue(vm.uiStateFlow.value.isSuccess)
        assertTrue(backend.store.cards.isEmpty())
    }

}
