package app

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.di.ProviderBase
import backend.StandInBackend
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's own code against the stand-in backend: the app finds it through the
 * app.base_url setting, and ViewModels come from app/di the way Hilt's factory gets them.
 */
abstract class AppTest {
    val backend = StandInBackend()

    @Before fun startBackend() {
        backend.start()
        System.setProperty("app.base_url", backend.baseUrl)
    }

    @After fun stopBackend() {
        backend.stop()
        System.clearProperty("app.base_url")
    }

    val app: App get() = ApplicationProvider.getApplicationContext()

    inline fun <reified T : ViewModel> viewModel(): T {
        val component = app.component.appHost().viewModelComponentBuilder.build() as ProviderBase
        return component.hiltViewModelMap.getValue(T::class.java.name).get() as T
    }

    /** Signs in as the stand-in's parent through LoginViewModel, as the login screen does. */
    fun logInParent() {
        val login = viewModel<app.login.LoginViewModel>()
        login.mutableState.value = login.state.value.copy(email = "parent@example.com", password = "Password1!")
        login.login()
        waitFor("login") { login.state.value.isSuccess || login.state.value.isError }
        org.junit.Assert.assertTrue(login.state.value.errorMessage, login.state.value.isSuccess)
    }

    /** The UI tests' compose rule, which the text helpers below read. */
    open val compose: ComposeTestRule get() = error("this test has no compose rule")

    /** Whether some node's text holds [text]. */
    open fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits until some node's text holds [text]. */
    fun waitForText(text: String) = waitFor(text) { compose.waitForIdle(); shows(text) }

    /** Clicks the button labelled [text] once it is shown and enabled (it is disabled while loading). */
    fun press(text: String) {
        waitFor(text) { compose.waitForIdle(); compose.onAllNodes(hasText(text) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(text) and isEnabled()).performClick()
    }

    /** Waits until the screen is idle and no call has been open for a while (answers reach the main looper a little later). */
    fun settle() {
        var quiet = 0
        waitFor("the calls to end") { compose.waitForIdle(); quiet = if (backend.busy.get() == 0) quiet + 1 else 0; quiet >= 10 }
    }

    /** Lets the main looper run until [done] holds, as the app's coroutines resume there. */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
