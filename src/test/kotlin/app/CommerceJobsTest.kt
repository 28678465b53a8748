package app

import app.cart.TreatLunchAmountReset
import app.cart.TreatLunchViewModel
import app.cart.TreatLunchViewModel2
import app.di.ServiceProviderImpl
import app.giftcard.SendGiftCardViewModel
import app.giftcard.getDefaultCard
import app.giftcard.getSendGiftCard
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
import giftcards.ui.GiftCardsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Treats, gift cards, subscriptions and the organisation's reports. */
@RunWith(RobolectricTestRunner::class)
class CommerceJobsTest : AppTest() {
    /** The login screen refuses organisations, so staff sign in through the repository as LoginViewModel does. */
    private fun logInStaff() {
        val auth = (app.component.appHost().viewModelComponentBuilder.build() as ServiceProviderImpl).parent.authRepository.get()
        val r = runBlocking { auth.register("password", "staff@example.com", "Password1!", "openid offline_access email profile roles") }
        auth.storeCredentials((r as ApiResult.Success).data!!, "staff@example.com", "Password1!")
    }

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
