package app

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.cart.inCart.OrderDetailsViewModel
import app.cart.inCart.PendingOrderDetailsLoader
import app.cart.inCart.PendingOrdersViewModel
import app.checkout.CheckoutViewModel
import app.login.LoginViewModel
import cart.CartViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cart tests run on a phone-sized screen, so a cart's rows and its bottom bar fit together. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class CartJobsTest : AppTest() {
    private val pending get() = backend.store.orders.first { it.txId == null }
    private val parent get() = backend.store.accounts[0]

    @get:Rule val compose = createEmptyComposeRule()

    @Before fun logIn() = logInParent()

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun see(what: String, text: String) = waitFor(what) { compose.waitForIdle(); shows(text) }

    /** Starts the app, opens the Cart tab of the bottom bar and there the hub's [tab]. */
    private fun openCartTab(tab: String) = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).also {
        compose.onNodeWithText("Cart").performClick()
        see("the cart", tab)
        compose.onNodeWithText(tab).performClick()
    }

    private fun cart() = viewModel<CartViewModel>().also { c ->
        waitFor("cart") { c.uiState.value.shouldRefreshTab && !c.uiState.value.isLoading }
    }

    /** Prices the orders as the checkout screen does, with a coupon typed in. */
    private fun checkout(ids: List<String>, coupon: String) = viewModel<CheckoutViewModel>().also { c ->
        c.updateCouponCode(coupon)
        c.getCheckout(ids)
        waitFor("checkout") { !c.state.value.isLoading }
    }

    private fun pay(ids: List<String>): CheckoutViewModel {
        val c = checkout(ids, "SAVE10")
        c.placeOrder(ids, c.state.value, cart().uiState.value)
        waitFor("payment") { c.state.value.isSuccess || c.state.value.isError }
        return c
    }

    @Test fun cartHubLoadsPeriodsCreditsAndDefaultCard() {
        val cart = cart()
        cart.getDefaultCard()
        waitFor("card") { cart.uiState.value.defaultCard != null }
        val s = cart.uiState.value
        assertEquals(listOf("All", "This month", "Next month"), s.pendingOrdersPeriodsList.value.map { it.text })
        assertEquals(4, s.paidOrdersPeriodsList.value.size)
        assertEquals(3, s.transactionsPeriodsList.value.size)
        assertEquals("All", s.selectedPendingOrdersPeriod?.text)
        assertEquals(25.0, s.availableCredits, 0.001)
        assertEquals("4242", s.defaultCard?.lastNums)
    }

    @Test fun pendingOrdersAreListedAndTheAskedOnesPreselected() {
        val vm = viewModel<PendingOrdersViewModel>()
        vm.getPendingOrders(0, listOf(pending.id))
        waitFor("pending orders") { !vm.uiState.value.isLoading }
        val students = vm.uiState.value.allOrderItems
        assertEquals(listOf("Ben Parker"), students.map { it.studentName })
        assertEquals(listOf(pending.id), vm.uiState.value.selectedOrders.value.single().orderIds)
    }

    @Test fun pendingOrderDetailsOpenAndDeleteTheOrder() {
        val id = pending.id
        val vm = viewModel<OrderDetailsViewModel>()
        vm.viewModelScope.launch { PendingOrderDetailsLoader(vm, listOf(id.toString())).invoke(this) }
        waitFor("details") { vm.uiState.value.orderDetails != null || vm.uiState.value.isError }
        assertEquals(listOf("Chicken wrap", "Milk"), vm.uiState.value.orderDetails!!.orders.single().orderItems.map { it.itemName })
        vm.showDeleteDialog(id, false)
        vm.deleteOrder(false)
        waitFor("delete") { vm.uiState.value.isSuccess || vm.uiState.value.isError }
        assertTrue(vm.uiState.value.isEmpty)
        assertNull(backend.store.orders.find { it.id == id })
    }

    @Test fun checkoutWithACouponShowsTheDiscountedTotalAndPays() {
        parent.credits = 0.0
        val ids = listOf(pending.id.toString())
        val c = checkout(ids, "SAVE10")
        assertEquals(6.5, c.state.value.totalPrice, 0.001)
        assertEquals(5.85, c.state.value.getAmountDue(), 0.001)

        c.placeOrder(ids, c.state.value, cart().uiState.value)
        waitFor("payment") { c.state.value.isSuccess || c.state.value.isError }
        assertTrue(c.state.value.errorMessage, c.state.value.isSuccess)
        val tx = backend.store.txs.last()
        assertEquals(tx.id, backend.store.orders.first { it.id == ids[0].toInt() }.txId)
        assertEquals(5.85, tx.total, 0.001)
    }

    @Test fun creditsCoverAtMostTheBillAndABadCouponShowsTheServersError() {
        val ids = listOf(pending.id.toString())
        assertEquals(0.0, checkout(ids, "SAVE10").state.value.getAmountDue(), 0.001)
        val bad = checkout(ids, "NOPE")
        assertTrue(bad.state.value.isError)
        assertEquals("Unknown coupon", bad.state.value.errorMessage)
        assertFalse(bad.state.value.isSuccess)
    }

    @Test fun aPaidOrderShowsInPaidWithItsDetails() {
        val id = pending.id
        assertTrue(pay(listOf(id.toString())).state.value.isSuccess)
        openCartTab("Paid").use {
            see("the paid order", "Ben Parker")
            compose.onNodeWithText("Ben Parker").performClick()
            see("its details", "Chicken wrap")
            assertTrue(shows("Milk"))
        }
    }

    @Test fun aPaymentShowsInCreditsAsATransactionWithItsDetails() {
        assertTrue(pay(listOf(pending.id.toString())).state.value.isSuccess)
        openCartTab("Credits").use {
            see("the transaction", "$5.85")
            compose.onNodeWithText("$5.85", substring = true).performClick()
            see("its details", "Coupon")
            assertTrue(shows("$0.65") && shows("Chicken wrap") && shows("Ben"))
        }
    }

    @Test fun aPaidOrderIsDeletedAndRefundedAsCredits() {
        val paid = backend.store.orders.first { it.txId != null }
        openCartTab("Paid").use {
            see("the paid order", "Ann Parker")
            compose.onNodeWithText("Ann Parker").performClick()
            see("its details", "Total")
            compose.onNodeWithContentDescription("Delete").performClick()
            compose.onNodeWithText("Delete").performClick()
            see("the deletion", "The order is deleted")
        }
        assertNull(backend.store.orders.find { it.id == paid.id })
        assertEquals(25.0 + backend.store.txs.last().total, parent.credits, 0.001)
    }
}
