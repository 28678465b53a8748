/*
 * Drives the distribution reports screen. DistributionReportsScreen collects the view model's
 * state, shows any error message once and then clears the error, and lays out three parts: an
 * organisation header, a scrolling list of delivery events, and a half-screen selection sheet. The
 * header's dropdown appears only when the school list has more than one entry. Tapping the
 * dropdown and dismissing the sheet both call viewModel.showModal(). Picking an entry in the sheet
 * goes to onOrganisationSelection. reportCard is a separate card that runs its navigation action
 * when tapped, but only if it is clickable.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import compose.theme.ColorPalette
import app.calendar.ui.PopupState
import app.common.CommonModifiers
import account.ui.SelectionScreenHost
import app.ui.modal.SheetSize
import app.nav.screens.ProfileComposable
import app.orderstatus.AccountRole
import app.report2.DistributionSelectedItem
import compose.theme.ThemeDefaults
import navigation.NavTab
import navigation.NavigationBar
import kotlinx.coroutines.flow.update

/**
 * Header row with the organisation name on the left and, when showDropdown is true, a tappable
 * selected-item label on the right, followed by a divider.
 */
@Composable
fun organisationSelector(organisationName: String, organisationSelected: DistributionSelectedItem?,showDropdown:Boolean, onOrganisationClick: () -> Unit){
    Column {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = organisationName,
                color = ColorPalette.SlateGray,
                style = ThemeDefaults.defaults.titleMedium
            )
            // The weighted spacer takes up the free width, which pushes the dropdown to the
            // trailing edge.
            Spacer(Modifier.weight(1f))
            // When this is false, only the name is shown and the header cannot be tapped.
            if(showDropdown){
                Row(
                    Modifier.clip(CircleShape).clickable(role = Role.Button) { onOrganisationClick() },
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // With no selection, the clickable row stays in place but draws nothing, so
                    // there is no visible target to tap.
                    organisationSelected?.let { item ->
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = item.text,
                            color = ColorPalette.SlateGray,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            style = ThemeDefaults.defaults.titleMedium
                        )
                        // The arrow is decorative; the item text next to it already tells screen
                        // readers what is there.
                        Icon(
                            Icons.Filled.ArrowDropDown,
                            contentDescription = null,
                            modifier = CommonModifiers.iconModifier
                        )
                    }
                }
            }
        }
        HorizontalDivider()
    }
}
/**
 * Card that invokes navigateToInteractiveReport on tap. NavigateToInteractiveReports is a () ->
 * Unit, so it is called like a function.
 */
@Composable
fun reportCard(
    navigateToInteractiveReport: NavigateToInteractiveReports,
    isHalfWidth: Boolean,
    isClickable: Boolean,
    headerText: String,
    bodyText: String
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(if (isHalfWidth) 0.5f else 1f)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, ColorPalette.LightGray)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isClickable) { navigateToInteractiveReport() }
        ) {
            Text(
                text = headerText,
                color = ColorPalette.SlateGray,
            )
            Text(
                text = bodyText,
                color = ColorPalette.SlateGray,
            )
        }
    }
}

@Composable
fun DistributionReportsScreen(
    navController: NavController,
    errorState: PopupState,
    viewModel: DistributionReportViewModel = hiltViewModel()
){
    // collectAsState makes the screen recompose each time the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()
    with(uiState){
        if(isError){
            // The effect runs when isError becomes true. Once the flag is cleared it leaves
            // composition, so a later error starts it again. A null apiResponse is shown as an
            // empty string.
            LaunchedEffect(key1 = errorState) {
                errorState.showMessage(uiState.apiResponse ?: "")
                // The state is cleared only after the message has been shown, because clearing
                // sets apiResponse to null and ends the error branch.
                viewModel.uiStateFlow.update { currentState ->
                    currentState.copy(isError = false,
                        apiResponse = null)
                }
            }
        }
        AppScaffold(
            isLoading = uiState.isLoading,
            topBar = { },
            bottomBar = {
                NavigationBar(navController, NavTab.DistributionReportsTab, AccountRole.Organization)
            },
            content = {
                padding->
                uiState.run{
                    Column(
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxSize()
                    ) {
                        // The name comes from the first event of the first delivery. It falls back
                        // to an empty string when there are no deliveries or the first delivery
                        // has no events.
                        val organisationName = upcomingDeliveries.firstOrNull()?.events?.firstOrNull()?.schoolName ?: ""
                        // The third argument turns on the dropdown only for multiple schools, e.g.
                        // 2 schools shows it and 1 hides it.
                        organisationSelector(
                            organisationName,
                            selectedOrg, schoolList.value.size > 1
                        ) {
                            viewModel.showModal()
                        }
                        // One list holds every delivery's events, so all of them scroll into view.
                        LazyColumn(modifier = Modifier.fillMaxWidth(1f).weight(1f)) {
                            // Deliveries holding 3 and 2 events give 5 rows, one after another,
                            // with no delivery headers between them.
                            upcomingDeliveries.forEach { header ->
                                items(header.events) { event ->
                                    ProfileComposable(event, uiState, navController)
                                }
                            }
                        }
                    }
                    // Drawn after the column, so the sheet sits above the list. Dismissing it
                    // calls showModal(), the same call the header uses. A chosen item goes to
                    // onOrganisationSelection.
                    SelectionScreenHost(selectedOrg, schoolList, showModal, SheetSize.HalfScreen, {
                        viewModel.showModal()
                    }) { item ->
                        viewModel.onOrganisationSelection(item)
                    }
                }
            },
        )
    }
}
