package app

import app.cards.CardListViewModel
import app.cards.DeleteCardCoroutine
import app.cards.setDefaultCard
import app.di.ServiceProviderImpl
import app.login.LoginViewModel
import app.report.InteractiveReportViewModel
import app.report.SaveReportLambda
import app.report.submitReport
import app.report2.SaveReport
import app.report2.SaveReportDetail
import app.report2.SubmitReport
import app.subscription.SubscriptionAgreementsViewModel
import app.subscription.RemoveCouponSuspend
import app.subscription.SubscriptionScreenViewModel2
import app.subscription.onSubscribeWithOrders
import app.ui.DistributionReportViewModel
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Payment cards, subscriptions and the organisation's reports. */
@RunWith(RobolectricTestRunner::class)
class CommerceJobsTest : AppTest() {
    /** The login screen refuses organisations, so staff sign in through the repository as LoginViewModel does. */
    private fun logInStaff() {
        val auth = (app.component.appHost().viewModelComponentBuilder.build() as ServiceProviderImpl).parent.authRepository.get()
        val r = runBlocking { auth.register("password", "staff@example.com", "Password1!", "openid offline_access email profile roles") }
        auth.storeCredentials((r as ApiResult.Success).data!!, "staff@example.com", "Password1!")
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

    // ---- subscriptions ----

    @Test fun agreementSubscribesAndAutoRenewLoadsItsPeriodsAndDropsTheCoupon() {
        logInParent()
        val agreement = viewModel<SubscriptionAgreementsViewModel>()
        waitFor("pending orders") { agreement.state.value.hasPendingOrdersForSubscription || agreement.state.value.isError }
        agreement.onSubscribeWithOrders()
        waitFor("subscribe") { agreement.state.value.onSubscriptionChanged || agreement.state.value.isError }
        assertTrue(backend.store.accounts[0].subscribed)
        assertTrue(backend.store.orders.filter { it.txId == null }.all { it.subscribed })

        val screen = viewModel<SubscriptionScreenViewModel2>()
        screen.isProcessing(false)
        waitFor("periods") { screen.summaryState.value.subscriptionPeriods.value.isNotEmpty() || screen.summaryState.value.isError }
        assertFalse(screen.summaryState.value.apiMessage, screen.summaryState.value.isError)
        assertTrue(screen.summaryState.value.selectedSubscriptionsPeriod != null)

        backend.store.accounts[0].coupon = "SAVE10"
        runBlocking { RemoveCouponSuspend(screen)(this) }
        assertEquals(null, backend.store.accounts[0].coupon)
        assertEquals(null, screen.summaryState.value.selectedCoupon)
    }

    // ---- organisation reports ----

    @Test fun staffFillsSavesAndSubmitsAReport() {
        logInStaff()
        val list = viewModel<DistributionReportViewModel>()
        waitFor("deliveries") { list.uiState.value.upcomingDeliveries.any { d -> d.events.any { it.hasPaidItems } } || list.uiState.value.isError }
        val event = list.uiState.value.upcomingDeliveries.flatMap { it.events }.first { it.hasPaidItems }

        val vm = viewModel<InteractiveReportViewModel>()
        vm.reload(event.eventIds)
        waitFor("report") { vm.uiStateFlow.value.reportModel.value != null && vm.uiStateFlow.value.reasonList.value.isNotEmpty() }
        val row = vm.uiStateFlow.value.reportModel.value!!.reportTables.single().rows.single()
        runBlocking { SaveReportLambda(vm, SaveReport(row.studentId, event.eventIds, false))() }
        assertEquals(false, vm.uiStateFlow.value.reportModel.value!!.reportTables.single().rows.single().isSuccess)
        assertEquals(false, backend.store.rowSuccess[event.eventIds[0] to row.studentId])

        val item = row.items.first()
        val model = vm.uiStateFlow.value.reportModel.value!!
        val absent = vm.uiStateFlow.value.reasonList.value.first { it.text == "Absent" }
        vm.saveReportDetail(SaveReportDetail(null, row.studentId, item.orderItemId, absent.value, "Home sick"), model.reportTables, item.orderItemId, absent, "Home sick", model)
        waitFor("detail") { item.distributionReportDetailId != null || vm.uiStateFlow.value.isError }
        assertEquals("Home sick" to 1, backend.store.details.single().let { it.notes to it.reason })
        vm.deleteReportDetail(item.distributionReportDetailId, model.reportTables, model)
        waitFor("delete") { backend.store.details.isEmpty() }

        submitReport(vm, SubmitReport(ArrayList(event.eventIds), listOf(row.studentId)))
        waitFor("submit") { vm.uiStateFlow.value.isSuccess || vm.uiStateFlow.value.isError }
        assertEquals("The report is submitted", vm.uiStateFlow.value.apiResponse)
        assertTrue(event.eventIds[0] to row.studentId in backend.store.submitted)
    }
}
