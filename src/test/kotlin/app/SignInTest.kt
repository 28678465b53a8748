/*
 * Sign-in and sign-up tests. Two tests drive LoginViewModel directly, filling its state by hand;
 * the rest start the launcher activity through launch and work the forms. A method's @Config
 * qualifiers replace the class's tall screen for that test. Outcomes are checked against the
 * stored token in preferences and the backend's accounts and password-reset lists.
 */
package app

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.login.LoginViewModel
import app.orderstatus.AccountRole
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp") // tall enough to show each whole form and menu
class SignInTest : AppTest() {
    @Test fun parentLogsInAndTheTokenIsStored() {
        val login = viewModel<LoginViewModel>()
        // Writing email and password into state skips the form, so only the login call is under
        // test.
        login.mutableState.update { it.copy(email = "parent@example.com", password = "Password1!") }
        login.login()
        // The wait ends only once loading is over and one outcome is set, since both flags are
        // false while the call runs.
        waitFor("login") { !login.state.value.isLoading && (login.state.value.isSuccess || login.state.value.isError) }
        // The error message is the assertion message, so a failed login shows the backend's
        // reason.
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

        // isError is cleared, or the second wait would pass at once on the first refusal's flag.
        login.mutableState.update { it.copy(email = "staff@example.com", password = "Password1!", isError = false) }
        login.login()
        waitFor("refusal") { login.state.value.isError && !login.state.value.isLoading }
        assertTrue(login.state.value.errorMessage!!.startsWith("ATTENTION"))
        // An empty token shows the refused staff login stored nothing.
        assertEquals("", app.component.preferences.get().getToken())
    }

    @get:Rule override val compose = createEmptyComposeRule()

    private fun launch(job: () -> Unit) =
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { job() }

    @Config(qualifiers = "w320dp-h1000dp") // as for the staff screen's dialog
    @Test fun forgottenPasswordIsSent() = launch {
        compose.onNodeWithText("Forgot password?").performClick()
        waitFor("the reset dialog") { compose.waitForIdle(); compose.onAllNodesWithText("Reset password").fetchSemanticsNodes().isNotEmpty() }
        // onLast picks the dialog's field, since the login form's own fields also accept text and
        // come earlier.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("parent@example.com")
        compose.onNodeWithText("Send").performClick()
        // The reset counts only once it is recorded and the dialog has closed.
        waitFor("reset") { compose.waitForIdle(); backend.store.passwordResets.isNotEmpty() && compose.onAllNodesWithText("Reset password").fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("parent@example.com"), backend.store.passwordResets)
    }

    @Test fun parentSignsUpFromTheLoginScreen() = launch {
        compose.onNodeWithText("Sign up").performClick()
        val fields = compose.onAllNodes(hasSetTextAction())
        // The six values fill the fields in form order: first and last name, phone, email,
        // password and its repeat.
        listOf("Nia", "New", "(555) 010-0200", "nia@example.com", "Secret12!", "Secret12!").forEachIndexed { i, v -> fields[i].performTextInput(v) }
        // Only toggles 2 and 3 are set here; the staff test below also sets toggle 1, and that
        // sends registration to the staff screen instead of creating the account at once.
        compose.onAllNodes(isToggleable())[2].performClick()
        compose.onAllNodes(isToggleable())[3].performClick()
        compose.onNodeWithText("Confirm registration").performClick()
        // The Account tab showing means the new parent is signed in and past the login screen.
        waitFor("the calendar") { compose.waitForIdle(); compose.onAllNodesWithText("Account").fetchSemanticsNodes().isNotEmpty() }
        val created = backend.store.accounts.single { it.email == "nia@example.com" }
        assertEquals("Nia" to "New", created.firstName to created.lastName)
        assertTrue(app.component.preferences.get().getToken().startsWith("Bearer "))
    }

    @Config(qualifiers = "w320dp-h1000dp") // narrow enough for the organisation search dialog to settle under Robolectric
    @Test fun staffMemberSignsUpThroughTheStaffScreen() = launch {
        compose.onNodeWithText("Sign up").performClick()
        val fields = compose.onAllNodes(hasSetTextAction())
        listOf("Sam", "Staff", "(555) 010-0300", "sam@maple.example.org", "Secret12!", "Secret12!").forEachIndexed { i, v -> fields[i].performTextInput(v) }
        (1..3).forEach { compose.onAllNodes(isToggleable())[it].performClick() }
        compose.onNodeWithText("Confirm registration").performClick()
        waitFor("the staff screen") { compose.waitForIdle(); compose.onAllNodesWithText("Search the organisation").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(backend.store.accounts.none { it.email == "sam@maple.example.org" }) // registered only from the staff screen
        compose.onNodeWithText("Search the organisation").performClick()
        compose.onNodeWithText("Search for your school").performTextInput("Maple")
        waitFor("organisations") { compose.waitForIdle(); compose.onAllNodesWithText("Maple Elementary").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Maple Elementary").performClick()
        waitFor("grades") { compose.waitForIdle(); compose.onAllNodesWithText("Choose a grade").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Choose a grade").performClick()
        waitFor("grade list") { compose.waitForIdle(); compose.onAllNodesWithText("Grade 2").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Grade 2").performClick()
        compose.onNodeWithText("Choose a teacher").performClick()
        waitFor("teachers") { compose.waitForIdle(); compose.onAllNodesWithText("Mr. Stone").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mr. Stone").performClick()
        // The second confirmation, on the staff screen, is the one that creates the account.
        compose.onNodeWithText("Confirm registration").performClick()
        waitFor("the calendar") { compose.waitForIdle(); compose.onAllNodesWithText("Account").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Sam", backend.store.accounts.single { it.email == "sam@maple.example.org" }.firstName)
    }
}
