package app

import androidx.lifecycle.viewModelScope
import app.cart.inCart.OrderDetailsViewModel
import app.cart.inCart.PendingOrderDetailsLoader
import app.cart.inCart.PendingOrdersViewModel
import app.cart.paid.PaidOrderDetailsViewModel
import app.cart.paid.PaidOrdersViewModel
import app.cart.paid.getPaidOrdersList
import app.cart.transactions.TransactionDetailsViewModel
import app.cart.transactions.TransactionsViewModel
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartJobsTest : AppTest() {
    private val pending get() = backend.store.orders.first { it.txId == null }
    private val parent get() = backend.store.accounts[0]

    @Before fun logIn() = logInParent()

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
