package app

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.cart.inCart.PendingOrdersViewModel
import app.cart.paid.PaidOrderDetailsViewModel
import app.cart.paid.PaidOrdersViewModel
import app.cart.paid.getPaidOrdersList
import app.cart.transactions.TransactionDetailsViewModel
import app.cart.transactions.TransactionsViewModel
import app.checkout.CheckoutViewModel
import app.login.LoginViewModel
import cart.CartViewModel
import org.junit.Assert.assertEquals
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

    /** Starts the app and opens the Cart tab of the bottom bar, where the pending order is listed. */
    private fun openCart() = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).also {
        compose.onNodeWithText("Cart").performClick()
        see("the cart", "Ben Parker")
    }

    /** From the cart: selects every pending order, goes on to pay, and types [coupon] in. */
    private fun checkoutWith(coupon: String) {
        compose.onNodeWithText("Select all").performClick()
        compose.onNodeWithText("Pay").performClick()
        see("the checkout", "4242")
        compose.onNode(hasSetTextAction()).performTextInput(coupon)
        compose.onNodeWithText("Apply").performClick()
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

    @Test fun cartHubShowsTheTabsTheCreditsAndThePeriodSheet() = openCart().use {
        listOf("In cart", "Paid", "Credits", "Gift card").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("$25.00").performClick()
        see("the period sheet", "This month")
        compose.onNodeWithText("Next month").performClick()
        waitFor("the sheet to close") { compose.waitForIdle(); !shows("This month") }
    }

    @Test fun pendingOrdersAreListedSelectedAndTakenToCheckout() = openCart().use {
        assertTrue(shows("$6.50"))
        compose.onNodeWithText("0 of 1 selected").assertExists()
        compose.onNodeWithText("Select all").performClick()
        compose.onNodeWithText("1 of 1 selected").assertExists()
        compose.onNodeWithText("Pay").performClick()
        see("the priced orders", "4242")
        assertTrue(shows("$6.50"))
    }

    @Test fun pendingOrdersPreselectTheAskedOnes() {
        val vm = viewModel<PendingOrdersViewModel>()
        vm.getPendingOrders(0, listOf(pending.id))
        waitFor("pending orders") { !vm.uiState.value.isLoading }
        assertEquals(listOf(pending.id), vm.uiState.value.selectedOrders.value.single().orderIds)
    }

    @Test fun pendingOrderDetailsOpenAndDeleteTheOrder() {
        val id = pending.id
        openCart().use {
            compose.onNodeWithText("Ben Parker").performClick()
            see("the details", "1 x Chicken wrap")
            assertTrue(shows("1 x Milk"))
            compose.onNodeWithContentDescription("Delete").performClick()
            compose.onNodeWithText("Yes").performClick()
            see("the emptied cart", "Your cart is empty")
            assertNull(backend.store.orders.find { it.id == id })
        }
    }

    @Test fun checkoutWithACouponShowsTheDiscountedTotalAndPays() {
        parent.credits = 0.0
        val id = pending.id
        openCart().use {
            checkoutWith("SAVE10")
            see("the discounted total", "$5.85")
            compose.onNodeWithText("Pay").performClick()
            see("the payment", "Payment successful")
            val tx = backend.store.txs.last()
            assertEquals(tx.id, backend.store.orders.first { it.id == id }.txId)
            assertEquals(5.85, tx.total, 0.001)
        }
    }

    @Test fun aBadCouponShowsTheServersError() {
        val txs = backend.store.txs.size
        openCart().use {
            checkoutWith("NOPE")
            see("the error", "Unknown coupon")
            assertEquals(txs, backend.store.txs.size)
        }
    }

    @Test fun creditsCoverAtMostTheBill() {
        assertEquals(0.0, checkout(listOf(pending.id.toString()), "SAVE10").state.value.getAmountDue(), 0.001)
    }

    @Test fun aPaidOrderShowsInPaidWithItsDetails() {
        val id = pending.id
        assertTrue(pay(listOf(id.toString())).state.value.isSuccess)
        val paid = viewModel<PaidOrdersViewModel>()
        paid.getPaidOrdersList(0)
        waitFor("paid orders") { !paid.stateFlow.value.isLoading && paid.stateFlow.value.paidOrdersList.value.isNotEmpty() }
        val ids = paid.stateFlow.value.paidOrdersList.value.flatMap { it.students }.flatMap { it.orderIds }
        assertTrue(id in ids)

        val details = viewModel<PaidOrderDetailsViewModel>()
        details.loadPaidOrderDetails(listOf(id.toString()))
        waitFor("paid details") { details.state.value.studentName.isNotEmpty() || details.state.value.isError }
        assertEquals("Ben Parker", details.state.value.studentName)
        assertEquals(listOf("Chicken wrap", "Milk"), details.state.value.paidOrdersList.value.single().orderItems.map { it.itemName })
    }

    @Test fun aPaymentShowsInCreditsAsATransactionWithItsDetails() {
        assertTrue(pay(listOf(pending.id.toString())).state.value.isSuccess)
        val txs = viewModel<TransactionsViewModel>()
        txs.getTransactions(0)
        waitFor("transactions") { txs.uiState.value.itemCount == 2 }
        val item = txs.uiState.value.transactions.value.flatMap { it.transactions.orEmpty() }.first()
        assertEquals(backend.store.txs.last().id, item.id)

        val details = viewModel<TransactionDetailsViewModel>()
        details.getTransactionDetails(item.id, item.type)
        waitFor("transaction details") { details.uiStateFlow.value.transactionDetails != null || details.uiStateFlow.value.isError }
        val d = details.uiStateFlow.value.transactionDetails!!
        assertEquals(0.65, d.couponAmount!!, 0.001)
        assertEquals("Ben", d.orders!!.single().studentFirstName)
    }

    @Test fun aPaidOrderIsDeletedAndRefundedAsCredits() {
        val paid = backend.store.orders.first { it.txId != null }
        val details = viewModel<PaidOrderDetailsViewModel>()
        details.updateSingleOrderDialog(paid.id)
        details.deleteOrder(false)
        waitFor("delete") { details.state.value.isSuccess || details.state.value.isError }
        assertEquals("The order is deleted", details.state.value.apiMessage)
        assertNull(backend.store.orders.find { it.id == paid.id })
        assertEquals(25.0 + backend.store.txs.last().total, parent.credits, 0.001)
    }
}
