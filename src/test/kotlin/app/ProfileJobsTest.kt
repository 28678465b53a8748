package app

import androidx.lifecycle.viewModelScope
import app.checkout.ui.ConfirmProfileTask
import app.checkout.ui.EditProfileViewModel
import app.checkout.ui.EditProfileViewModel2
import app.checkout.ui.GetFullProfileCoroutine
import app.checkout.ui.GetOrganisationGradeAndTeacherListCoroutine
import app.checkout.ui.confirmProfile
import app.checkout.ui.loadGradeAndTeacherList
import app.checkout.ui.loadOrganisationList
import app.checkout.ui.loadOrganisationTeacherList
import app.login.LoginViewModel
import app.model2.ProfileEdited
import app.model2.ProfileNew
import app.profile.ui.ProfilesViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AppTest() {
    private fun listedNames(): List<String> {
        val profiles = viewModel<ProfilesViewModel>()
        waitFor("profiles") { !profiles.uiStateFlow.value.isLoading }
        assertFalse(profiles.uiStateFlow.value.apiResponse, profiles.uiStateFlow.value.isError)
        return profiles.uiStateFlow.value.profilesList.map { it.firstName }
    }

    @Test fun childrenAreListedAndOneIsDeleted() {
        logInParent()
        val profiles = viewModel<ProfilesViewModel>()
        waitFor("profiles") { profiles.uiStateFlow.value.profilesList.size == 2 }
        assertEquals("Maple Elementary", profiles.uiStateFlow.value.profilesList[0].schoolName)
        val ben = profiles.uiStateFlow.value.profilesList.single { it.firstName == "Ben" }
        profiles.selectProfile(ben)
        assertTrue(profiles.uiStateFlow.value.showDeleteDialog)
        profiles.deleteProfile(ben.id)
        waitFor("deleted") { profiles.uiStateFlow.value.isDeleted && profiles.uiStateFlow.value.profilesList.size == 1 }
        assertEquals(null, profiles.uiStateFlow.value.selectedProfile)
        assertTrue(backend.store.child(2)!!.removed)
        assertEquals(listOf("Ann"), listedNames())
    }

    @Test fun newChildIsCreatedFromTheLookupsAndListed() {
        logInParent()
        val vm = viewModel<EditProfileViewModel>()
        fun step(what: String, done: () -> Boolean = { !vm.state.value.isLoading }, block: suspend EditProfileViewModel.() -> Unit) {
            vm.viewModelScope.launch { vm.block() }
            waitFor(what) { done() || vm.state.value.isError }
            assertFalse(vm.state.value.apiResponse, vm.state.value.isError)
        }
        step("schools") { loadOrganisationList("School", "Maple") }
        val maple = vm.state.value.locationList!!.single()
        assertEquals("Maple Elementary", maple.text)
        vm.mutableState.update { it.copy(selectedOrganisation = maple) }
        step("grades", { vm.state.value.gradeAndTeacherList != null }) { loadGradeAndTeacherList() }
        val grade = vm.state.value.gradeAndTeacherList!!.grades!!.single { it.text == "Grade 2" }
        vm.mutableState.update { it.copy(selectedGrade = grade, firstName = "Cleo", lastName = "Parker") }
        step("teachers") { loadOrganisationTeacherList() }
        val teacher = vm.state.value.gradeAndTeacherList!!.teachers!!.single()
        assertEquals("Mr. Stone", teacher.text)
        vm.mutableState.update { it.copy(selectedTeacher = teacher) }
        vm.validateForm()
        assertTrue(vm.state.value.isConfirmEnabled)

        val s = vm.state.value
        step("create") { confirmProfile(ProfileNew(s.firstName, s.lastName, maple.value.toInt(), grade.value.toInt(), teacher.value.toInt(), null)) }
        assertTrue(vm.state.value.isSuccess)
        assertEquals("Cleo is added", vm.state.value.apiResponse)
        assertEquals(listOf("Ann", "Ben", "Cleo"), listedNames())
    }

    @Test fun emptyRequiredFieldsAreRefused() {
        logInParent()
        val vm = viewModel<EditProfileViewModel>()
        vm.validateForm()
        assertFalse(vm.state.value.isConfirmEnabled)
        vm.toggleDialogState()
        assertFalse(vm.state.value.isFirstNameValid)
        assertFalse(vm.state.value.isLastNameValid)

        vm.viewModelScope.launch { vm.confirmProfile(ProfileNew("", "", 1, null, null, null)) }
        waitFor("refusal") { vm.state.value.isError }
        assertEquals("First name is required", vm.state.value.apiResponse)
        assertEquals(2, backend.store.children.size)
    }

    @Test fun childIsEditedAndShowsTheChange() {
        logInParent()
        val vm = viewModel<EditProfileViewModel2>()
        vm.viewModelScope.launch { vm.GetFullProfileCoroutine(1) }
        waitFor("profile") { vm.uiStateFlow.value.editedProfile != null || vm.uiStateFlow.value.isError }
        val p = vm.uiStateFlow.value.editedProfile!!
        assertEquals("Ann", p.firstName)
        assertEquals("Grade 1", p.grade!!.text)
        assertEquals("Ms. Reed", p.teacher!!.text)
        assertTrue(vm.uiStateFlow.value.isConfirmEnabled)
        vm.viewModelScope.launch { vm.GetOrganisationGradeAndTeacherListCoroutine() }
        waitFor("grades") { vm.uiStateFlow.value.gradeAndTeacherList != null || vm.uiStateFlow.value.isError }
        assertEquals(listOf("Grade 1", "Grade 2"), vm.uiStateFlow.value.gradeAndTeacherList!!.grades!!.map { it.text })

        vm.viewModelScope.launch {
            ConfirmProfileTask(vm, ProfileEdited(p.id, "Annie", p.lastName, p.organisation!!.value.toInt(),
                p.grade!!.value.toInt(), p.teacher!!.value.toInt(), null))()
        }
        waitFor("saved") { vm.uiStateFlow.value.isSuccess || vm.uiStateFlow.value.isError }
        assertEquals("The profile is saved", vm.uiStateFlow.value.apiResponse)
        assertEquals(listOf("Annie", "Ben"), listedNames())
    }
}
