/*
 * Builds the body of the settings screen inside the scaffold padding, as one pull-to-refresh
 * column. Three observed states drive it. The bottom-navigation state feeds the pending-orders
 * button, the inactive-profile content and the event list. The account state fills in the name,
 * the credit line and the menu flags. Taps are not handled here: each one either calls a method on
 * one of the two view models or builds a NavigationHelper over the nav controller and navigates.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bottomnav.BottomNavUiState
import app.nav.screens.NavigationHelper
import app.orderstatus.AccountRole
import app.calendar.ui.CountButton
import app.calendar.ui.organisationTypeContent
import app.calendar.ui.renderEventList
import util.formatPrice
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import compose.theme.ThemeDefaults
import compose.theme.PrimaryTextColor
import compose.theme.SecondaryTextColor

/**
 * Scaffold content of the settings screen: banners, the account header and the settings menu.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsScreenContent(
    paddingValues: PaddingValues,
    pullRefreshState: PullRefreshState,
    viewModel: BottomNavigationViewModel,
    role: AccountRole,
    navController: NavController,
    uiState: State<BottomNavUiState>,
    message: State<String>,
    userState: State<AccountUiState>,
    context: Context,
    settingsViewModel: AccountViewModel
) {
    // The pullRefresh modifier sits on the outer column, so a pull anywhere in this content feeds
    // the given state; what a pull then starts is set by whoever created that state.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .pullRefresh(pullRefreshState),
        content = {
            val bottomNavState = uiState.value
            if (bottomNavState.newPendingOrdersList.value.isNotEmpty()) {
                // The button's number comes from newPendingOrderCount, while whether it appears
                // depends on the pending list being non-empty, so these two separate fields decide
                // it.
                val format = bottomNavState.newPendingOrderCount
                CountButton(
                    format,
                    {
                        // Tapping the count button passes id 0 to submitNotification, the same
                        // method the event list below calls with its own non-null ids.
                        viewModel.submitNotification(0)
                    },
                )
            }
            if (bottomNavState.hasInactiveProfile) {
                // The inactive profile type is only read when hasInactiveProfile is true;
                // otherwise nothing is drawn for it.
                organisationTypeContent(bottomNavState.inactiveProfileType)
            }
            renderEventList(
                message.value,
                bottomNavState.hasInactiveProfile,
                bottomNavState.isLoading,
                { id -> id?.let(viewModel::submitNotification) },
                { _, _, _ ->
                    NavigationHelper(navController).navigateToNotifications()
                },
            )

            Column(modifier = Modifier.padding(start = 12.dp, top = 16.dp)) {
                // accountInfo may be null before the account has loaded, and each missing name
                // part becomes an empty string. A null profile yields a single space, and a first
                // name of Ann with no last name yields "Ann ".
                val profile = userState.value.accountInfo
                val displayName = (profile?.firstName ?: "") + " " + (profile?.lastName ?: "")

                Text(
                    text = displayName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 2.dp),
                    color = PrimaryTextColor,
                    fontWeight = FontWeight.Bold,
                    style = ThemeDefaults.defaults.bodyLarge
                )

                // The box has a fixed 24dp height, so the header keeps the same size whether or
                // not the credit row inside it is drawn.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                ) {
                    val credit = userState.value.accountInfo?.parentCreditValue

                    // The credit line is hidden only when the balance is exactly zero
                    if (credit == null || credit != 0.0) {
                        // Together with the check above, the row appears only for a non-null
                        // balance other than 0.0. For example, null draws nothing, 0.0 draws
                        // nothing and 12.5 draws the label and the formatted amount.
                        if (userState.value.accountInfo?.parentCreditValue != null) {
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(2131820692),
                                    color = SecondaryTextColor,
                                    style = ThemeDefaults.defaults.bodyMedium
                                )
                                // The profile is read again from state here; formatPrice gets the
                                // raw credit value with true as its second argument, and the
                                // empty-string branch only covers a null profile.
                                val creditProfile = userState.value.accountInfo
                                Text(
                                    text = if (creditProfile != null) formatPrice(creditProfile.parentCreditValue, true) else "",
                                    color = PrimaryTextColor,
                                    fontWeight = FontWeight.Bold,
                                    style = ThemeDefaults.defaults.bodyMedium
                                )
                            }
                        }
                    }
                }

                // The 32dp spacer ends the header column and separates the name and credit block
                // from the settings menu that follows.
                Spacer(modifier = Modifier.height(32.dp))
            }

            // Settings Menu
            SettingsMenu(
                modifier = Modifier.verticalScroll(rememberScrollState(), true),
                role = role,
                isLoading = userState.value.isLoading,
                showSwitchOrganisation = userState.value.accountInfo?.isSubscriptionAllowed == true,
                changeOrgCallback = {
                    NavigationHelper(navController).navigateToChangeOrganisation(role, userState.value.accountInfo)
                },
                changePasswordCallback = NavigationHelper(navController)::navigateToChangePassword,
                cardsCallback = NavigationHelper(navController)::navigateToCardsScreen,
                logOutCallback = {
                    settingsViewModel.logOut()
                },
                addressCallback = {
                    NavigationHelper(navController).navigateToAddress(role, userState.value.emailPreferences)
                },
                showFirstDialog = {
                    NavigationHelper(navController).navigateToHelp()
                },
                selectionValidator = {
                    NavigationHelper(navController).navigateToSubscription(userState.value.accountInfo)
                },
                deleteCallback = {
                    settingsViewModel.deleteAccount()
                },
            )
        }
    )
}
