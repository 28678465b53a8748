package app

import accountsettings.AccountSettingsViewModel
import accountsettings.DeleteAccountAction
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.emailprefs.EmailPreferencesViewModel
import app.login.LoginViewModel
import app.signup.SignUpViewModel
import app.ui.staffsignup.LoadOrganisationListContinuation
import app.ui.staffsignup.StaffMemberSignUpViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.password.ChangePasswordViewModel

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppTest() {
    private val prefs get() = app.component.preferences.get().prefs
    private val parent get() = backend.store.accounts[0]

    /** Logs in through LoginViewModel, as the app does before the account tab opens. */
    private fun accountTab() = viewModel<AccountViewModel>().also { vm ->
        waitFor("account") { vm.accountState.value.run { accountInfo != null && emailPreferences != null || isError || isLogOut } }
    }

    /** The account settings screen as opened from the account tab: the loaded profile copied into its state. */
    private fun accountSettings() = viewModel<AccountSettingsViewModel>().also { vm ->
        val p = accountTab().accountState.value.accountInfo!!
        vm.uiState.update {
            it.copy(firstName = p.firstName, lastName = p.lastName, email = p.email, mobileNumber = "(555) 010-0100",
                receiveSMS = p.isSendSms, currentProfileData = p)
        }
    }

    @Test fun accountDataIsEditedAndAWrongEmailRefused() {
        logInParent()
        val vm = accountSettings()
        vm.uiState.update { it.copy(firstName = "Patricia", email = "not-an-email") }
        vm.onConfirm()
        assertFalse(vm.state.value.isEmailValid)
        assertEquals("Pat", parent.firstName)

        vm.uiState.update { it.copy(email = "pat@example.com") }
        vm.onConfirm()
        waitFor("save") { vm.state.value.showSuccessDialog || vm.state.value.isError }
        assertTrue(vm.state.value.apiMessage, vm.state.value.showSuccessDialog)
        assertEquals(listOf("Patricia", "pat@example.com", "(555) 010-0100"), listOf(parent.firstName, parent.email, parent.mobile))
        assertEquals("Patricia", accountTab().accountState.value.accountInfo!!.firstName)
    }

    @Test fun accountIsDeletedAndTheLoginCleared() {
        logInParent()
        val vm = accountSettings()
        vm.viewModelScope.launch { DeleteAccountAction(vm)(this) }
        waitFor("delete") { vm.state.value.isDelete || vm.state.value.isError }
        assertTrue(vm.state.value.apiMessage, vm.state.value.isDelete)
        assertTrue(parent.deleted)
        assertEquals("", app.component.preferences.get().getToken())
    }

    @Test fun parentSignsUpAndIsLoggedIn() {
        val signUp = viewModel<SignUpViewModel>()
        signUp.mutableUiState.update {
            it.copy(firstName = "Nia", lastName = "New", mobileNumber = "(555) 010-0200", email = "nia@example.com",
                password = "Secret12!", confirmPassword = "Secret12!", termsAccepted = true, allergensAccepted = true)
        }
        signUp.onSignUp()
        waitFor("sign-up") { signUp.uiState.value.isSuccess || signUp.uiState.value.isError }
        assertTrue(signUp.uiState.value.errorMessage, signUp.uiState.value.isSuccess)
        val created = backend.store.accounts.single { it.email == "nia@example.com" }
        assertEquals("Nia" to "New", created.firstName to created.lastName)
        assertTrue(app.component.preferences.get().getToken().startsWith("Bearer "))
        assertEquals("nia@example.com", prefs.getString("EMAIL", null))

        // The same e-mail again is refused by the server and shown as an error.
        val again = viewModel<SignUpViewModel>()
        again.mutableUiState.update { it.copy(email = "nia@example.com", password = "Secret12!") }
        again.onSignUp()
        waitFor("refusal") { again.uiState.value.isError }
        assertFalse(again.uiState.value.isSuccess)
        assertEquals(1, backend.store.accounts.count { it.email == "nia@example.com" })
    }

    @Test fun staffSignUpFindsOrganisations() {
        val vm = viewModel<StaffMemberSignUpViewModel>()
        vm.viewModelScope.launch { vm.LoadOrganisationListContinuation("maple") }
        waitFor("organisations") { vm.uiStateFlow.value.run { locationList?.isNotEmpty() == true || isError } }
        assertEquals(listOf("Maple Elementary"), vm.uiStateFlow.value.locationList!!.map { it.text })
    }

    @Test fun accountTabShowsNameCreditsAndPreferences() {
        logInParent()
        val state = accountTab().accountState.value
        assertFalse(state.error, state.isError)
        assertEquals("Pat" to "Parker", state.accountInfo!!.firstName to state.accountInfo!!.lastName)
        assertEquals(25.0, state.accountInfo!!.parentCreditValue, 0.001)
        assertEquals(true, state.emailPreferences!!.reminders)
    }

    @Test fun expiredTokenIsRefreshedAndTheCallRetried() {
        logInParent()
        val before = app.component.preferences.get().getToken()
        backend.expireAccessTokens()
        val state = accountTab().accountState.value
        assertFalse(state.error, state.isError || state.isLogOut)
        assertEquals("Pat", state.accountInfo!!.firstName)
        assertTrue(app.component.preferences.get().getToken() != before)
    }

    @Test fun logOutClearsTheStoredLoginAndTheDeviceToken() {
        logInParent()
        app.component.preferences.get().saveToken("device-1")
        backend.store.deviceTokens += "device-1"
        val account = accountTab()
        account.logOut()
        waitFor("log out") { account.accountState.value.isLogOut }
        assertEquals("", app.component.preferences.get().getToken())
        assertNull(prefs.getString("REFRESH_TOKEN", null))
        assertFalse("device-1" in backend.store.deviceTokens)
    }

    @Test fun passwordIsChangedAndStored() {
        logInParent()
        val vm = viewModel<ChangePasswordViewModel>()
        vm.updateOldPassword("Password1!"); vm.updateNewPassword("Newpass2!"); vm.updateConfirmPassword("Newpass2!")
        vm.onConfirmButton()
        waitFor("change") { vm.uiState.value.isSuccess || vm.uiState.value.isError }
        assertTrue(vm.uiState.value.apiMessage, vm.uiState.value.isSuccess)
        assertEquals("Newpass2!", parent.password)
        assertEquals("Newpass2!", prefs.getString("PASSWORD", null))
    }

    @Test fun wrongOrMismatchedPasswordsAreRefused() {
        logInParent()
        for ((old, new, confirm) in listOf(Triple("wrong", "Newpass2!", "Newpass2!"), Triple("Password1!", "Newpass2!", "Other3!"))) {
            val vm = viewModel<ChangePasswordViewModel>()
            vm.updateOldPassword(old); vm.updateNewPassword(new); vm.updateConfirmPassword(confirm)
            vm.onConfirmButton()
            waitFor("refusal") { vm.uiState.value.isError || vm.uiState.value.isSuccess }
            assertTrue(vm.uiState.value.isError)
            assertEquals(new, vm.uiState.value.newPassword)
        }
        assertEquals("Password1!", parent.password)
        assertEquals("Password1!", prefs.getString("PASSWORD", null))
    }

    @Test fun emailPreferencesLoadAndSave() {
        logInParent()
        val loaded = accountTab().accountState.value.emailPreferences!!
        val vm = viewModel<EmailPreferencesViewModel>()
        vm.setPreferences(loaded)
        assertTrue(vm.uiState.value.getReminders && vm.uiState.value.getUpdates && vm.uiState.value.getTransactionalEmails)
        vm.updateUpdates(false)
        vm.onConfirm()
        waitFor("save") { vm.uiState.value.isSuccess || vm.uiState.value.isError }
        assertTrue(vm.uiState.value.apiMessage, vm.uiState.value.isSuccess)
        assertEquals(listOf(true, false, true), parent.prefs.toList())
        assertEquals(false, accountTab().accountState.value.emailPreferences!!.massEmail)
    }
}
