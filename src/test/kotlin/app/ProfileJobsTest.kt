/*
 * Robolectric tests of the parent's child-profile screens: listing, deleting, creating and editing
 * a child, plus the form's own refusals. The UI tests run inside onProfilesTab, which signs a
 * parent in, starts the launcher activity and waits for the card "Ben" before running the body.
 * After each action they check the backend's store, where Ann is child 1 and Ben is child 2, so a
 * passing test shows the change reached it and not only the screen. The two validation tests skip
 * the UI and drive EditProfileViewModel directly.
 */
package app

import android.app.Activity
import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.checkout.ui.EditProfileViewModel
import app.checkout.ui.confirmProfile
import app.domain.LocationItem
import app.domain.MessageAttachment
import app.model2.ProfileNew
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AppTest() {
    /**
     * An empty rule starts no activity of its own, so each test launches one through
     * ActivityScenario, and the rule only finds and drives its Compose tree.
     */
    @get:Rule override val compose = createEmptyComposeRule()

    /** Waits until [text] is shown (or, with shown = false, gone). */
    private fun see(text: String, shown: Boolean = true) = waitFor(text) {
        // Going idle before each poll lets pending recompositions land, so the node list read next
        // is current rather than left over from the previous frame.
        compose.waitForIdle()
        // Comparing with shown lets one helper wait either way: with shown = false it passes only
        // once no node carries the text.
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown
    }

    /** Signs in, starts the app as a launcher does and opens the Profiles tab. */
    private fun onProfilesTab(job: () -> Unit) {
        logInParent()
        // The !! throws at once if the package has no launcher activity, and use closes the
        // scenario after job even when an assertion inside it fails.
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            compose.waitForIdle()
            compose.onNodeWithText("Profiles").performClick()
            // Ben is the second card, so seeing it means the whole list has loaded.
            see("Ben")
            job()
        }
    }

    @Test fun childrenAreListedAndOneIsDeleted() = onProfilesTab {
        compose.onNodeWithText("Ann").assertExists()
        // Index 1 picks the second card's icon, which is Ben's because Ann is listed first.
        compose.onAllNodesWithContentDescription("School")[1].performClick()
        compose.onNodeWithText("Delete").performClick()
        see("Ben", shown = false)
        assertTrue(backend.store.child(2)!!.removed)
        compose.onNodeWithText("Ann").assertExists()
    }

    @Test fun newChildIsCreatedFromTheLookupsAndListed() = onProfilesTab {
        compose.onNodeWithText("Add profile").performClick()
        see("First name")
        // The two text fields are found by position, so this relies on first name coming before
        // last name in the form.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Cleo")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Parker")
        compose.onNodeWithText("School").performClick()
        see("Search the organisation")
        compose.onNodeWithText("Search the organisation").performClick()
        see("Search for your school")
        compose.onNodeWithText("Search for your school").performTextInput("Maple Ele")
        see("Maple Elementary")
        compose.onNodeWithText("Maple Elementary").performClick()
        // The query text vanishing shows that the search dialog closed after the pick.
        see("Maple Ele", shown = false)
        compose.onNodeWithText("Choose a grade").performScrollTo().performClick()
        see("Grade 2")
        compose.onNodeWithText("Grade 2").performClick()
        // Grade 1 disappearing means the grade menu has closed on the chosen grade.
        see("Grade 1", shown = false)
        // The teacher picker stays disabled until a grade is chosen, so waiting for the enabled
        // node keeps the click from landing on a disabled control.
        waitFor("teachers") { compose.onAllNodes(hasText("Choose a teacher") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Choose a teacher").performScrollTo().performClick()
        see("Mr. Stone")
        compose.onNodeWithText("Mr. Stone").performClick()
        settle()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.onNodeWithText("Agree").performClick()
        see("Add profile")
        // the new card is the third, below the screen's fold
        waitFor("Cleo listed") {
            compose.waitForIdle()
            // performScrollToNode throws while no item matches, and runCatching turns that into a
            // failed poll, so the wait retries until Cleo can be scrolled to.
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Cleo")) }.isSuccess
        }
        // single fails on none or on more than one Cleo, so this also catches a profile saved
        // twice.
        val cleo = backend.store.children.single { it.firstName == "Cleo" }
        assertEquals("Parker", cleo.lastName)
    }

    @Test fun organisationTypeIsChosenByTouchInTheFullHeightRow() = onProfilesTab {
        compose.onNodeWithText("Add profile").performClick()
        see("Camp")
        // each choice is as tall as its radio (20 dp and its padding), not cut to the row's 6 dp
        compose.onNodeWithText("Camp").assertHeightIsAtLeast(24.dp)
        compose.onNodeWithText("Camp").performClick()
        // The chosen type appears in capitals, so waiting on CAMP and then BUSINESS shows each
        // touch took effect.
        see("CAMP")
        compose.onNodeWithText("Business").performClick()
        see("BUSINESS")
        compose.onNodeWithText("Search the organisation").performClick()
        see("Search for your organisation")
        compose.onNodeWithText("Search for your organisation").performTextInput("Maple Ele")
        // Absence is checked only once, so everything pending settles first or the result might
        // simply not have arrived yet.
        settle()
        // the search asks for businesses, so the school is not offered
        assertFalse(shows("Maple Elementary"))
    }

    @Test fun emptyRequiredFieldsAreRefused() {
        logInParent()
        val vm = viewModel<EditProfileViewModel>()
        // An empty form must leave confirmation disabled.
        vm.validateForm()
        assertFalse(vm.state.value.isConfirmEnabled)
        vm.toggleDialogState()
        assertFalse(vm.state.value.isFirstNameValid)
        assertFalse(vm.state.value.isLastNameValid)

        // confirmProfile suspends, so it runs in the view model's scope, and the outcome is read
        // back through state rather than a return value.
        vm.viewModelScope.launch { vm.confirmProfile(ProfileNew("", "", 1, null, null, null)) }
        waitFor("refusal") { vm.state.value.isError }
        assertEquals("First name is required", vm.state.value.apiResponse)
        // Still two children means the refused profile never reached the store.
        assertEquals(2, backend.store.children.size)
    }

    @Test fun aFractionalHeadCountIsMarkedInvalidAndNotSent() {
        logInParent()
        val vm = viewModel<EditProfileViewModel>()
        val countsHeads = LocationItem(false, MessageAttachment(true, true, "", 0, null), true, "", "Maple Elementary", "1")
        // The organisation is set straight into state, which skips the search dialog.
        vm.mutableState.update { it.copy(selectedOrganisation = countsHeads) }
        vm.updateFirstName("Cleo")
        vm.updateLastName("Parker")
        vm.updateConfirmText("2.5") // the field's keyboard is a decimal one
        vm.onConfirm()
        settle()
        // The flag alone is not enough: the count of two confirms that nothing was sent.
        assertFalse(vm.state.value.isHeadCountValid)
        assertEquals(2, backend.store.children.size)
    }

    @Test fun childIsEditedAndShowsTheChange() = onProfilesTab {
        compose.onNodeWithText("Ann").performClick()
        see("Save")
        // The first set-text node is the first name field, cleared before typing so the result is
        // Annie and not AnnAnnie.
        val firstName = compose.onAllNodes(hasSetTextAction())[0]
        firstName.performTextClearance()
        firstName.performTextInput("Annie")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.onNodeWithText("Agree").performClick()
        see("The profile is saved")
        settle()
        see("Annie")
        // The saved name is checked in the store, not only on screen, and Ben's card remaining
        // shows the other profile was left alone.
        assertEquals("Annie", backend.store.child(1)!!.firstName)
        compose.onNodeWithText("Ben").assertExists()
    }
}
