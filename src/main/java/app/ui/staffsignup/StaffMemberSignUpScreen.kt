/*
 * Draws the staff sign-up form from the view model's state flow and forwards every user action to
 * the view model, which answers by changing that state. The card holds the organisation, grade and
 * teacher inputs, an email field when the domain check fails, the School/Camp selector and the
 * confirm button. Below the card, visibility flags in the state switch a shared grade/teacher
 * dialog, the organisation search modal, an error dialog and an inactive-organisation dialog on
 * and off. A true isSuccess navigates to the main route.
 */
package app.ui.staffsignup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.R
import account.ui.LocationModal
import app.cards.OrganisationTypeSelector
import app.orderstatus.FocusState
import app.orderstatus.actionRes
import app.orderstatus.buttonRes
import app.orderstatus.errorRes
import app.orderstatus.iconRes
import app.orderstatus.subtitleRes
import app.orderstatus.titleRes
import app.registration.RegisterParent
import app.ui2.ConfirmDialog
import compose.theme.ColorPalette

@Composable
fun StaffMemberSignUpScreen(
    navController: NavController,
    registerParent: RegisterParent?,
    viewModel: StaffMemberSignUpViewModel = viewModel()
) {
    // Each read of uiState.value below subscribes this composable, so any state change recomposes
    // the form and the dialogs.
    val uiState = viewModel.uiStateFlow.collectAsState()

    // Hand the parent object received via navigation to the view model
    LaunchedEffect(key1 = Unit) {
       // Keyed on Unit, so it runs once when the screen enters composition; a later, different
       // registerParent argument is not handed over again.
       viewModel.registerParent = registerParent
    }

    // Scaffold for the content in this page
    Scaffold(topBar = {
        SignUpTopBar(navController = navController)
    }, modifier = Modifier.background(color = ColorPalette.OffWhite, shape = RectangleShape), content = { padding ->

        // Card that contains form and actions
        Box(modifier = Modifier
            .padding(16.dp)
            .fillMaxSize(), // Ensures it takes available space
            contentAlignment = Alignment.Center) {
            SignUpCard(cardModifier = Modifier.padding(padding), isErrorVisibility = false, onRetry = { }) {
                val selectionList = listOf(
                    FocusState.School,
                    FocusState.Camp
                ) // Options for organisation type

                // Index of the selected organisation type: 0 is School, 1 is Camp
                var mSelectedIndex by remember {
                    // Remembered without a key, so it is seeded once from state and afterwards
                    // changes only through onItemClick. The ordinal doubles as an index into
                    // selectionList, which holds only while that list keeps School then Camp in
                    // enum order.
                    mutableIntStateOf(uiState.value.selectedOrganisationType.ordinal)
                }
                // Main content inside the card
                GroupAndInput(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_24)),
                    // Input field for the selected organisation
                    selectedOrganisation = uiState.value.selectedOrganisation,
                    selectedTeacher = uiState.value.selectedTeacher?.text,
                    selectedGrade = uiState.value.selectedGrade?.text,
                    searchOrganisationOnClick = { viewModel.showModal() },
                    gradeOnClick = { viewModel.showFirstDialog() },
                    teacherOnClick = { viewModel.showSecondDialog() },
                )
                // The email field appears only when hasValidEmailDomain returns false, for example
                // for a domain-enforcing school whose domain differs from the parent's email.
                if (!uiState.value.hasValidEmailDomain()) StaffEmailField(uiState.value, viewModel)

                //selection list
                OrganisationTypeSelector(
                    modifier = Modifier.padding(
                        top = dimensionResource(
                            id = R.dimen.dp_24
                        )
                    ), selectionList = selectionList, selectedIndex = mSelectedIndex, onItemClick = {
                        //set the index to the selected index
                        mSelectedIndex = it
                        viewModel.selectOrganisationType(selectionList[it])
                    })


                //footer action
                FooterAction(
                    selectedOrganisationType = uiState.value.selectedOrganisationType,
                    leadingIcon = R.drawable.ic_baseline_arrow_drop_down_24,
                    onLeadingIconClick = {
                    },

                    confirmEnabled = uiState.value.isConfirmEnabled

                ) {
                    // The trailing lambda hands the confirmation to the view model; whether the
                    // button is enabled comes from isConfirmEnabled.
                    viewModel.onConfirmRegistration()
                }
            }
        }
    })

    //if we are able to register the school then navigate to main route
    if (uiState.value.isSuccess) {
        // The effect sits inside the if, so it starts when isSuccess turns true and would start
        // again if the flag dropped and rose once more.
        LaunchedEffect(key1 = Unit) {
            navigateToMainRoute(navController)
        }
    }

    // One dialog serves both grade and teacher selection; it is visible while either flag is set.
    val showDialog = uiState.value.showFirstDialog || uiState.value.showSecondDialog

    // The first dialog uses the button text, the second one the action text
    val dialogButton = if (uiState.value.showFirstDialog)
        stringResource(buttonRes(uiState.value.selectedOrganisationType))
    else
        stringResource(actionRes(uiState.value.selectedOrganisationType))

    // The first dialog lists the grades, the second one the teachers
    val dialogItems = if (uiState.value.showFirstDialog)
        // If showFirstDialog is true the grades are listed, otherwise the teachers, and a missing
        // list becomes empty. With both flags false the else branches still run, but the dialog
        // stays hidden.
        uiState.value.gradeAndTeacherList?.grades ?: listOf()
    else
        uiState.value.gradeAndTeacherList?.teachers ?: listOf()

    // onValueChange passes showFirstDialog as read at click time, so the view model can tell a
    // grade pick from a teacher pick.
    SelectionListDialog(
        text = dialogButton,
        isVisible = showDialog,
        locationList = dialogItems,
        onValueChange = { viewModel.onDialogValueChange(it, uiState.value.showFirstDialog) },
        onDismiss = viewModel::onDialogClose
    )

    // Modal for selecting location or organisation
    LocationModal(
        error = stringResource(errorRes(uiState.value.selectedOrganisationType)),
        modalSubtitle = stringResource(subtitleRes(uiState.value.selectedOrganisationType)),
        searchIcon = stringResource(iconRes(uiState.value.selectedOrganisationType)),
        searchText = uiState.value.locationModal,
        isLoadingModalVisible = false,
        onSearch = viewModel::showModal,
        onSearchTextChange = viewModel::updatedModalText,
        loadLocationModalList = uiState.value.locationList ?: listOf(),
        selectedOrganisationType = uiState.value.selectedOrganisationType,
        showGradeText = true,
        showErrorAlert = uiState.value.showErrorAlert,
        onErrorAlertChange = viewModel::onErrorAlertChange,
        isMenuVisible = uiState.value.showLocationModal,
        onLocationItemClick = {
            viewModel.onLocationItemClick(it)
        }
    )

    // Shown while isError is set. OK redirects to login; dismissing clears the error through the
    // view model and passes the current errorMessage to navigateToSignUpIfSchoolErrorFound.
    ConfirmDialog(
        show = uiState.value.isError,
        onConfirm = {
            viewModel.redirectToLogin(navController)
        },
        onDismiss = {
            viewModel.onErrorDialogDismiss()
            viewModel.navigateToSignUpIfSchoolErrorFound(navController, uiState.value.errorMessage)
        },
        titleText = "",
        confirmText = stringResource(id = R.string.ok),
        bodyText = uiState.value.errorMessage ?: ""
    )

    // Both buttons of the inactive-organisation dialog call onDialogClose; its body is the
    // type-specific text from titleRes.
    ConfirmDialog(
        show = uiState.value.isSchoolInActive,
        onConfirm = viewModel::onDialogClose,
        onDismiss = viewModel::onDialogClose,
        titleText = "",
        bodyText = stringResource(id = titleRes(uiState.value.selectedOrganisationType)),
        confirmText = stringResource(id = R.string.ok)
    )
}
