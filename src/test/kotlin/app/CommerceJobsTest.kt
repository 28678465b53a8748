package app

import app.cards.CardListViewModel
import app.cards.DeleteCardCoroutine
import app.cards.setDefaultCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Payment cards, subscriptions and the organisation's reports. */
@RunWith(RobolectricTestRunner::class)
class CommerceJobsTest : AppTest() {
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
