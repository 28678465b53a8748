/*
 * Robolectric tests of the cart, checkout, paid-orders and credits screens, running the app
 * against the test backend with the parent signed in before each test. UI tests launch the app and
 * reach the bottom bar's Cart tab through openCart or openCartTab. Other tests build the checkout,
 * cart and pending-orders ViewModels directly and wait on their state. Results are checked in the
 * backend store: its orders, their transaction ids, the transactions and the parent's credits. The
 * seeded store has one unpaid order and at least one paid one.
 */
package app

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.viewModelScope
import app.cart.inCart.OrderDetailsViewModel
import app.cart.inCart.PendingOrderDetailsLoader
import app.cart.inCart.PendingOrdersViewModel
import app.checkout.CheckoutViewModel
import app.login.LoginViewModel
import backend.Line
import backend.Order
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
    /**
     * The first order without a transaction, looked up anew on each read.
     */
    private val pending get() = backend.store.orders.first { it.txId == null }
    private val parent get() = backend.store.accounts[0]

    @get:Rule override val compose = createEmptyComposeRule()

    /**
     * Every test starts signed in, before any launch.
     */
    @Before fun logIn() = logInParent()


    /** Starts the app and opens the Cart tab of the bottom bar, where the pending order is listed. */
    private fun openCart() = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).also {
        compose.onNodeWithText("Cart").performClick()
        // The cart is ready once a child's pending order row shows.
        waitForText("Ben Parker")
    }

    /** From the cart: selects every pending order, goes on to pay, and types [coupon] in. */
    private fun checkoutWith(coupon: String) {
        compose.onNodeWithText("Select all").performClick()
        compose.onNodeWithText("Pay").performClick()
        // The checkout has loaded once the saved card's digits 4242 show.
        waitForText("4242")
        // onNode needs a single match, so the coupon field must be the screen's only text field.
        compose.onNode(hasSetTextAction()).performTextInput(coupon)
        // press waits until Apply is enabled, since it stays disabled while loading.
        press("Apply")
    }

    /** Starts the app, opens the Cart tab of the bottom bar and there the hub's [tab]. */
    private fun openCartTab(tab: String) = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).also {
        compose.onNodeWithText("Cart").performClick()
        waitForText(tab)
        // The hub's tabs are In cart, Paid, Credits and Gift card.
        compose.onNodeWithText(tab).performClick()
    }

    /**
     * Waits until the cart has loaded and flagged its tab for refresh, since placeOrder reads the
     * cart's state.
     */
    private fun cart() = viewModel<CartViewModel>().also { c ->
        waitFor("cart") { c.uiState.value.shouldRefreshTab && !c.uiState.value.isLoading }
    }

    /** Prices the orders as the checkout screen does, with a coupon typed in. */
    private fun checkout(ids: List<String>, coupon: String) = viewModel<CheckoutViewModel>().also { c ->
        c.updateCouponCode(coupon)
        // The coupon is set before pricing, so the returned totals already include it.
        c.getCheckout(ids)
        waitFor("checkout") { !c.state.value.isLoading }
    }

    private fun pay(ids: List<String>): CheckoutViewModel {
        val c = checkout(ids, "SAVE10")
        // placeOrder needs both the checkout's state and the cart's.
        c.placeOrder(ids, c.state.value, cart().uiState.value)
        waitFor("payment") { c.state.value.isSuccess || c.state.value.isError }
        return c
    }

    @Test fun cartHubShowsTheTabsTheCreditsAndThePeriodSheet() = openCart().use {
        listOf("In cart", "Paid", "Credits", "Gift card").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Select all").performClick()
        waitForText("$25.00")
        compose.onNodeWithText("$25.00").performClick()
        waitForText("This month")
        // Picking the next month closes the sheet and reloads the list.
        compose.onNodeWithText("Next month").performClick()
        waitFor("the sheet to close") { compose.waitForIdle(); !shows("This month") }
        // The order, not listed in the next month, left the selection.
        compose.onNodeWithText("$25.00").performClick()
        // Back to All, the order is listed again but unselected, so the count reads 0 of 1.
        press("All")
        waitForText("0 of 1 selected")
    }

    @Test fun pendingOrdersAreListedSelectedAndTakenToCheckout() = openCart().use {
        // The pending order's total, $6.50, shows before any selection.
        assertTrue(shows("$6.50"))
        compose.onNodeWithText("0 of 1 selected").assertExists()
        compose.onNodeWithText("Select all").performClick()
        // Select all counts the single pending order.
        compose.onNodeWithText("1 of 1 selected").assertExists()
        compose.onNodeWithText("Pay").performClick()
        waitForText("4242")
        waitForText("$6.50")
    }

    @Test fun theListTakesNoTapsWhileItReloads(): Unit = openCart().use {
        waitForText("$25.00")
        compose.onNodeWithText("$25.00").performClick()
        press("Next month")
        // The stand-in answers no call while it is held, so the reload stays running.
        synchronized(backend) {
            compose.waitForIdle()
            // Inside the lock, tapping the row must leave the count at zero, since the list
            // ignores taps while it reloads.
            compose.onNodeWithText("Ben Parker").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("0 of 1 selected").assertExists()
        }
    }

    @Test fun pendingOrdersPreselectTheAskedOnes() {
        val vm = viewModel<PendingOrdersViewModel>()
        // Asks for the pending orders with the pending one's id preselected.
        vm.getPendingOrders(0, listOf(pending.id))
        waitFor("pending orders") { !vm.uiState.value.isLoading }
        // Exactly one selection group, holding only that id.
        assertEquals(listOf(pending.id), vm.uiState.value.selectedOrders.value.single().orderIds)
    }

    @Test fun pendingOrderDetailsOpenAndDeleteTheOrder() {
        val id = pending.id
        // Ann's order of the same day stays selected; the deleted one leaves the selection and its total.
        backend.store.orders += Order(backend.store.next(), 1, 1, pending.eventId, listOf(Line(backend.store.next(), 104, 1, emptyList())), false, false, "g3")
        openCart().use {
            compose.onNodeWithText("Select all").performClick()
            compose.onNodeWithText("Ben Parker").performClick()
            // The detail lists the lines of the order about to be deleted.
            waitForText("1 x Chicken wrap")
            assertTrue(shows("1 x Milk"))
            compose.onNodeWithContentDescription("Delete").performClick()
            // Delete asks first; Yes confirms.
            compose.onNodeWithText("Yes").performClick()
            waitForText("1 of 1 selected")
            // Only the remaining order counts toward the total, $1.00.
            assertTrue(shows("Total: $1.00"))
            // The deleted order is gone from the store.
            assertNull(backend.store.orders.find { it.id == id })
        }
    }

    @Test fun aRepeatedOrdersSheetDeletesThisOrderOnlyThenAllRepeatedOrders() {
        val coming = backend.store.events.filter { it.date.isAfter(backend.store.today) }
        // Ann's weekly group from the third coming meal day, as a repeated order makes it.
        coming.filter { it.date >= coming[2].date && it.date.dayOfWeek == coming[2].date.dayOfWeek }.forEach {
            backend.store.orders += Order(backend.store.next(), 1, 1, it.id, listOf(Line(backend.store.next(), 104, 1, emptyList())), true, false, "g4")
        }
        // The group as created, in order, to compare with what remains after each delete.
        val group = backend.store.orders.filter { it.groupId == "g4" }
        openCart().use {
            compose.onAllNodesWithText("Ann Parker")[0].performClick()
            waitForText("1 x Milk")
            compose.onNodeWithContentDescription("Delete").performClick()
            // With n group orders plus the pending one, deleting one order leaves n rows, hence "0
            // of n selected".
            press("This order only")
            waitForText("0 of ${group.size} selected")
            // Only the group's first order is removed; the rest stay unchanged and in order.
            assertEquals(group.drop(1), backend.store.orders.filter { it.groupId == "g4" })
            compose.onAllNodesWithText("Ann Parker")[0].performClick()
            waitForText("1 x Milk")
            compose.onNodeWithContentDescription("Delete").performClick()
            // Deleting all repeated orders removes the rest of the group and leaves only the
            // pending order, so the count reads 0 of 1.
            press("All repeated orders")
            waitForText("0 of 1 selected")
            assertTrue(backend.store.orders.none { it.groupId == "g4" })
            assertTrue(backend.store.orders.any { it.id == pending.id })
        }
    }

    @Test fun checkoutWithACouponShowsTheDiscountedTotalAndPays() {
        // With no credits, the whole discounted price is charged.
        parent.credits = 0.0
        val id = pending.id
        openCart().use {
            checkoutWith("SAVE10")
            // $6.50 less the 10% coupon is $5.85.
            waitForText("$5.85")
            compose.onNodeWithText("Pay").performClick()
            waitForText("Payment successful")
            // Back on the calendar, the Cart tab's badge no longer counts the paid order.
            waitFor("the Cart badge") { compose.waitForIdle(); shows("Cart") && compose.onAllNodes(hasText("Cart") and hasText("1")).fetchSemanticsNodes().isEmpty() }
            val tx = backend.store.txs.last()
            // The paid order now points at the newest transaction, whose total is $5.85.
            assertEquals(tx.id, backend.store.orders.first { it.id == id }.txId)
            assertEquals(5.85, tx.total, 0.001)
        }
    }

    @Test fun aBadCouponShowsTheServersError() {
        // Counted first, so the check below proves that no transaction was made.
        val txs = backend.store.txs.size
        openCart().use {
            checkoutWith("NOPE")
            // The server's own message for the unknown coupon is shown.
            waitForText("Unknown coupon")
            assertEquals(txs, backend.store.txs.size)
        }
    }

    @Test fun creditsCoverAtMostTheBill() {
        // Credits of 25.0 against a $5.85 bill leave 0.0 due, not minus 19.15.
        assertEquals(0.0, checkout(listOf(pending.id.toString()), "SAVE10").state.value.getAmountDue(), 0.001)
    }

    @Test fun aPaidOrderShowsInPaidWithItsDetails() {
        val id = pending.id
        // Pays through the ViewModels before launching, so the Paid tab already lists the order.
        assertTrue(pay(listOf(id.toString())).state.value.isSuccess)
        openCartTab("Paid").use {
            waitForText("Ben Parker")
            compose.onNodeWithText("Ben Parker").performClick()
            // The detail lists the order's lines.
            waitForText("Chicken wrap")
            assertTrue(shows("Milk"))
        }
    }

    @Test fun aPaymentShowsInCreditsAsATransactionWithItsDetails() {
        assertTrue(pay(listOf(pending.id.toString())).state.value.isSuccess)
        openCartTab("Credits").use {
            waitForText("$5.85")
            // The row shows the total inside a longer text, hence substring.
            compose.onNodeWithText("$5.85", substring = true).performClick()
            waitForText("Coupon")
            // The detail shows the coupon's $0.65 off, which is 10% of $6.50, along with the item
            // and the child.
            assertTrue(shows("$0.65") && shows("Chicken wrap") && shows("Ben"))
        }
    }

    @Test fun aPaidOrderIsDeletedAndRefundedAsCredits() {
        // The seeded paid order, opened below through its child's row.
        val paid = backend.store.orders.first { it.txId != null }
        openCartTab("Paid").use {
            waitForText("Ann Parker")
            compose.onNodeWithText("Ann Parker").performClick()
            // The delete icon appears only once the order card has loaded.
            waitFor("its order card") { compose.waitForIdle(); compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Delete").performClick()
            waitForText("Delete")
            // The confirmation's button is also labelled Delete.
            compose.onNodeWithText("Delete").performClick()
            waitForText("The order is deleted")
        }
        assertNull(backend.store.orders.find { it.id == paid.id })
        // The refund adds the last transaction's total to the starting 25.0 credits.
        assertEquals(25.0 + backend.store.txs.last().total, parent.credits, 0.001)
    }
}
