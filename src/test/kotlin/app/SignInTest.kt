package app

import app.login.LoginViewModel
import app.orderstatus.AccountRole
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {
    @Test fun parentLogsInAndTheTokenIsStored() {
        val login = viewModel<LoginViewModel>()
        login.mutableState.update { it.copy(email = "parent@example.com", password = "Password1!") }
        login.login()
        waitFor("login") { !login.state.value.isLoading && (login.state.value.isSuccess || login.state.value.isError) }
        assertTrue(login.state.value.errorMessage, login.state.value.isSuccess)
        assertEquals(AccountRole.Parent, login.state.value.role)
        assertTrue(app.component.preferences.get().getToken().startsWith("Bearer "))
    }

    @Test fun wrongPasswordAndOrganisationAccountsAreRefused() {
        val login = viewModel<LoginViewModel>()
        login.mutableState.update { it.copy(email = "parent@example.com", password = "wrong") }
        login.login()
        waitFor("refusal") { login.state.value.isError }
        assertFalse(login.state.value.isSuccess)

        login.mutableState.update { it.copy(email = "staff@example.com", password = "Password1!", isError = false) }
        login.login()
        waitFor("refusal") { login.state.value.isError && !login.state.value.isLoading }
        assertTrue(login.state.value.errorMessage!!.startsWith("ATTENTION"))
        assertEquals("", app.component.preferences.get().getToken())
    }

    @Test fun forgottenPasswordIsSent() {
        val login = viewModel<LoginViewModel>()
        login.mutableState.update { it.copy(resetEmail = "parent@example.com", showModal = true) }
        login.validateEmailAndSend()
        waitFor("reset") { login.state.value.resetSuccess || login.state.value.isModalError }
        assertTrue(login.state.value.resetSuccess)
        assertEquals(listOf("parent@example.com"), backend.store.passwordResets)
    }
}
