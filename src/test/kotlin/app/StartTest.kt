/*
 * Two tests of where the launcher start leads. One signs in through the form, then checks that the
 * token is stored and visits the Account and Profiles tabs by text from the seeded parent. The
 * other stores a login before launch and expects the calendar, with no login form shown.
 */
package app

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app as a launcher does and signs in through the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @get:Rule override val compose = createEmptyComposeRule()

    @Test fun startsAtTheLoginScreenAndSignsIn() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(intent).use {
            compose.onNodeWithText("Sign in").assertExists()
            val fields = compose.onAllNodes(hasSetTextAction())
            // Field 0 is the email and field 1 the password.
            fields[0].performTextInput("parent@example.com")
            fields[1].performTextInput("Password1!")
            compose.onNodeWithText("Sign in").performClick()
            waitFor("the calendar") {
                compose.waitForIdle()
                // Both conditions are needed: a stored token alone does not show that the screen
                // has left the login form.
                app.component.preferences.get().getToken().isNotEmpty() &&
                    compose.onAllNodesWithText("Sign in").fetchSemanticsNodes().isEmpty()
            }
            assertTrue(app.component.preferences.get().getToken().startsWith("Bearer "))
            compose.onNodeWithText("Account").performClick()
            waitFor("the account tab") {
                compose.waitForIdle()
                compose.onAllNodesWithText("Parker", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText("Profiles").performClick()
            waitFor("the profiles tab") {
                compose.waitForIdle()
                compose.onAllNodesWithText("Maple Elementary", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test fun aStoredLoginStartsAtTheCalendar() {
        // The login is stored before launch, so the start screen is chosen with a token already
        // present.
        logInParent()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(intent).use {
            compose.waitForIdle()
            compose.onNodeWithText("Account").assertExists()
            // Sign in being absent shows the login screen was skipped and not merely covered.
            assertTrue(compose.onAllNodesWithText("Sign in").fetchSemanticsNodes().isEmpty())
        }
    }
}
