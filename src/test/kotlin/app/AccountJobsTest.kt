/*
 * Robolectric tests of the account area that drive the real app against the test backend, either
 * through the Compose UI after launching the launcher activity or by calling ViewModels directly.
 * Each test signs the parent in first. It then checks both sides: the UI or ViewModel state, and
 * the backend store's account, device tokens or password, along with the preferences saved on the
 * device. onAccountTab bundles sign-in, launch and opening the tab, and waits for the tab's reload
 * to settle before running its step.
 */
package app

import accountsettings.AccountSettingsViewModel
import android.app.Activity
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.account.AccountViewModel
import app.signup.SignUpViewModel
import app.ui.staffsignup.LoadOrganisationListContinuation
import app.ui.staffsignup.StaffMemberSignUpViewModel
import backend.Notice
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.password.ChangePasswordViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp") // tall enough to show each whole form and menu
class AccountJobsTest : AppTest() {
    /**
     * The empty rule attaches to whatever activity ActivityScenario launches, and overriding
     * compose lets the base class's text helpers read it.
     */
    @get:Rule override val compose = createEmptyComposeRule()
    /**
     * A getter, so each read sees the preferences as they are after the app has acted.
     */
    private val prefs get() = app.component.preferences.get().prefs
    /**
     * The store's first account is the signed-in parent; the getter re-reads it, so the app's
     * edits show up.
     */
    private val parent get() = backend.store.accounts[0]


    /** Signs in, starts the app and opens the account tab, then runs [job] there. */
    private fun onAccountTab(job: () -> Unit) {
        logInParent()
        // use closes the launched scenario once the job returns or throws.
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            compose.onNodeWithText("Account").performClick()
            waitForText("Pat Parker")
            settle() // the tab loads the account again on showing, and its rows stay disabled until then
            job()
        }
    }

    @Test fun accountTabShowsTheNameAndLogsOut() = onAccountTab {
        // Before anything changes, the tab must already show the amount 25.00.
        assertTrue(shows("25.00"))
        // A device token is saved locally and registered on the backend, so logout can be checked
        // to unregister it.
        app.component.preferences.get().saveToken("device-1")
        backend.store.deviceTokens += "device-1"
        compose.onNodeWithText("Log out").performClick()
        waitForText("Sign in")
        // Logout leaves an empty access token, removes the stored refresh token and drops the
        // device token from the backend.
        assertEquals("", app.component.preferences.get().getToken())
        assertNull(prefs.getString("REFRESH_TOKEN", null))
        assertFalse("device-1" in backend.store.deviceTokens)
    }

    @Test fun accountDataIsEdited() = onAccountTab {
        compose.onNodeWithText("Account details").performClick()
        waitForText("Parker")
        // In this form, index 0 is the first name and index 3 the mobile number; the other fields
        // keep their loaded values.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextClearance(); fields[0].performTextInput("Patricia")
        fields[3].performTextClearance(); fields[3].performTextInput("(555) 010-0100")
        compose.onNodeWithText("Save").performClick()
        // The save runs asynchronously, so the test waits for the backend's account to hold the
        // new name before comparing both fields.
        waitFor("save") { compose.waitForIdle(); parent.firstName == "Patricia" }
        assertEquals(listOf("Patricia", "(555) 010-0100"), listOf(parent.firstName, parent.mobile))
    }

    @Test fun aWrongEmailIsRefused() {
        logInParent()
        // No UI here; the account ViewModel supplies the loaded profile that the settings state
        // must carry.
        val vm = viewModel<AccountSettingsViewModel>()
        val p = viewModel<AccountViewModel>().also { a -> waitFor("account") { a.accountState.value.accountInfo != null } }
            .accountState.value.accountInfo!!
        // Fills the state as typing would, with only the e-mail malformed.
        vm.uiState.update { it.copy(firstName = "Pat", lastName = "Parker", email = "not-an-email", mobileNumber = "(555) 010-0100", currentProfileData = p) }
        vm.onConfirm()
        assertFalse(vm.state.value.isEmailValid)
        // The refusal happens before any call, so the backend keeps the original address.
        assertEquals("parent@example.com", parent.email)
    }

    @Test fun accountIsDeleted() = onAccountTab {
        compose.onNodeWithText("Account details").performClick()
        waitForText("Parker")
        compose.onNodeWithText("Delete account").performClick()
        // The first button only opens a confirmation; this one confirms it.
        compose.onNodeWithText("Delete my account").performClick()
        waitForText("Sign in")
        // Deletion marks the backend account and signs the device out by clearing the token.
        assertTrue(parent.deleted)
        assertEquals("", app.component.preferences.get().getToken())
    }

    @Test fun helpAndNotificationsOpenAndBackReturns() {
        // a notification linked to a child's calendar day: its message is the tab's clickable node without text
        backend.store.notices.add(0, Notice(2, 1, "Lunch menu",
            "Ann's lunch: <a href=\"https://portal.example/customer/calendar/profile/1/date/${backend.store.today}/event/1/\">see the day</a>"))
        // The notice is added before launch, so the tab's first load lists it.
        onAccountTab {
            waitForText("Lunch menu")
            // Each pair is a row matcher and the title the opened screen must show; the loop
            // checks opening and going back for both.
            for ((row, title) in listOf(hasText("Help") to "Help", (hasClickAction() and !hasText("", substring = true)) to "Notifications")) {
                compose.onNode(row).performClick()
                // Waiting for the parent's name to vanish as well proves the account tab was
                // replaced, not just overlaid.
                waitFor(title) { compose.waitForIdle(); shows(title) && !shows("Pat Parker") }
                compose.onNode(hasClickAction() and hasAnySibling(hasText(title))).performClick() // the top bar's back arrow
                // Back must restore the account tab before the next row is tried.
                waitForText("Pat Parker")
            }
        }
    }

    @Test fun passwordIsChanged() = onAccountTab {
        // The value stored at sign-in, kept to show below that the change replaced it.
        val stored = prefs.getString("PASSWORD", null)
        compose.onNodeWithText("Change password").performClick()
        // The form is ready once its three text fields exist: old, new and confirmation.
        waitFor("the form") { compose.waitForIdle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Password1!"); fields[1].performTextInput("Newpass2!"); fields[2].performTextInput("Newpass2!")
        compose.onNodeWithText("Confirm").performClick()
        // Waits for the change call to end before reading the backend.
        settle()
        assertEquals("Newpass2!", parent.password)
        // The device keeps a new salted hash, not the password.
        val hash = prefs.getString("PASSWORD", null)!!
        assertTrue(hash != stored && "Newpass2!" !in hash)
    }

    @Test fun wrongOrMismatchedPasswordsAreRefused() {
        logInParent()
        val stored = prefs.getString("PASSWORD", null)
        // The value kept at sign-in must not contain the plain password.
        assertTrue(stored != null && "Password1!" !in stored)
        // Two refusals: a wrong old password, and a confirmation that differs from the new one.
        for ((old, new, confirm) in listOf(Triple("wrong", "Newpass2!", "Newpass2!"), Triple("Password1!", "Newpass2!", "Other3!"))) {
            // A fresh ViewModel for each case, so the first case's state cannot carry over.
            val vm = viewModel<ChangePasswordViewModel>()
            vm.updateOldPassword(old); vm.updateNewPassword(new); vm.updateConfirmPassword(confirm)
            vm.onConfirmButton()
            // Either flag ends the wait, so a change accepted by mistake fails the assertion below
            // instead of timing out.
            waitFor("refusal") { vm.uiState.value.isError || vm.uiState.value.isSuccess }
            assertTrue(vm.uiState.value.isError)
            // After a refusal the typed new password stays in the form.
            assertEquals(new, vm.uiState.value.newPassword)
        }
        // Neither case changes the backend password or the stored value.
        assertEquals("Password1!", parent.password)
        assertEquals(stored, prefs.getString("PASSWORD", null))
    }

    @Test fun emailPreferencesAreSaved() = onAccountTab {
        settle() // the menu row hands over the preferences that the account tab loads beside the name
        compose.onNodeWithText("E-mail preferences").performClick()
        waitForText("News and updates")
        // Toggles the second preference, which starts out true.
        compose.onNodeWithText("News and updates").performClick()
        compose.onNodeWithText("Save").performClick()
        // Waits until the backend flips preference index 1; the other two must keep their values.
        waitFor("save") { compose.waitForIdle(); !parent.prefs[1] }
        assertEquals(listOf(true, false, true), parent.prefs.toList())
    }

    @Test fun expiredTokenIsRefreshedAndTheCallRetried() {
        logInParent()
        val before = app.component.preferences.get().getToken()
        // Invalidates the backend's access tokens, so the account load is refused at first.
        backend.expireAccessTokens()
        val account = viewModel<AccountViewModel>()
        // Any outcome ends the wait, including error or logout, so the assertions below report
        // what actually happened.
        waitFor("account") { account.accountState.value.run { accountInfo != null || isError || isLogOut } }
        assertEquals("Pat", account.accountState.value.accountInfo!!.firstName)
        // Account data together with a changed token shows the app refreshed the token and retried
        // the call.
        assertTrue(app.component.preferences.get().getToken() != before)
    }

    @Test fun aSecondSignUpWithTheSameEmailIsRefused() {
        val signUp = viewModel<SignUpViewModel>()
        // The address already belongs to the seeded parent account.
        signUp.mutableUiState.update { it.copy(email = "parent@example.com", password = "Secret12!") }
        signUp.onSignUp()
        waitFor("refusal") { signUp.uiState.value.isError }
        assertFalse(signUp.uiState.value.isSuccess)
        // The backend still holds exactly one account with that address.
        assertEquals(1, backend.store.accounts.count { it.email == "parent@example.com" })
    }

    @Test fun staffSignUpFindsOrganisations() {
        val vm = viewModel<StaffMemberSignUpViewModel>()
        // Runs the search for "maple" in the ViewModel's own scope, as a screen would launch it.
        vm.viewModelScope.launch { vm.LoadOrganisationListContinuation("maple") }
        waitFor("organisations") { vm.uiStateFlow.value.run { locationList?.isNotEmpty() == true || isError } }
        // Exactly one organisation matches the term.
        assertEquals(listOf("Maple Elementary"), vm.uiStateFlow.value.locationList!!.map { it.text })
    }
}
