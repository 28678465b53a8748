/*
 * Lays out the settings screen. SettingsScreen collects the bottom-navigation and account view
 * models' flows as lifecycle-aware states and reacts to their error, log-out, reload and
 * notification flags. It then hands everything to SettingsScreenContent inside a scaffold with the
 * account top bar and the navigation bar. SettingsMenu, which that content renders, only draws
 * rows and forwards each tap to the callback it was given, so every navigation and account action
 * is chosen by the caller. The account loading flag drives the pull-to-refresh indicator and
 * disables every menu row except log out.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import navigation.NavTab
import navigation.NavigationBar
import app.nav.screens.NavigationHelper
import app.orderstatus.AccountRole
import app.calendar.ui.PopupState
import app.ui2.LabelRow
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import compose.theme.ThemeDefaults
import compose.theme.PrimaryTextColor
import kotlinx.coroutines.flow.update
import java.util.Locale

/**
 * Settings menu with the account section, the secondary section and the bottom action row.
 */
@Composable
fun SettingsMenu(
    modifier: Modifier,
    role: AccountRole,
    isLoading: Boolean,
    showSwitchOrganisation: Boolean,
    changeOrgCallback: () -> Unit,
    changePasswordCallback: () -> Unit,
    cardsCallback: () -> Unit,
    logOutCallback: () -> Unit,
    addressCallback: () -> Unit,
    showFirstDialog: () -> Unit,
    selectionValidator: () -> Unit,
    deleteCallback: () -> Unit,
) {
    // The caller's modifier carries the vertical scroll, so the whole menu, with both sections and
    // the log-out row, scrolls as one column.
    Column(modifier = modifier) {
        // Upper-casing with Locale.ROOT keeps the header's casing the same on every device
        // language, instead of following locale-specific rules.
        Text(
            text = stringResource(2131820760).uppercase(Locale.ROOT),
            modifier = Modifier.padding(start = 12.dp),
            color = PrimaryTextColor,
            fontWeight = FontWeight.Bold,
            style = ThemeDefaults.defaults.bodyMedium
        )
        HorizontalDivider()
        // Rows are disabled while the account is loading
        val enabled = !isLoading
        LabelRow(stringResource(2131820572), changeOrgCallback, enabled = enabled)
        LabelRow(stringResource(2131820638), changePasswordCallback, enabled = enabled)
        // Only the Parent role gets the cards row; any other role goes straight from change
        // password to delete.
        if (role == AccountRole.Parent) {
            LabelRow(stringResource(2131821028), cardsCallback, enabled = enabled)
        }
        LabelRow(stringResource(2131820994), deleteCallback, isHighlighted = false, enabled = enabled)
        // This last row of the account section passes showDivider = false, and the section is then
        // closed by the explicit divider that follows.
        LabelRow(stringResource(2131820733), addressCallback, showDivider = false, enabled = enabled)
        HorizontalDivider()

        Column {
            Spacer(modifier = Modifier.height(44.dp))
            Text(
                text = stringResource(2131820581).uppercase(Locale.ROOT),
                modifier = Modifier.padding(start = 12.dp),
                color = PrimaryTextColor,
                fontWeight = FontWeight.Bold,
                style = ThemeDefaults.defaults.bodyMedium
            )
            HorizontalDivider()
            // Both conditions must hold: a non-parent with subscriptions allowed sees no row. In
            // SettingsScreenContent this callback opens the subscription screen.
            if (showSwitchOrganisation && role == AccountRole.Parent) {
                LabelRow(stringResource(2131821442), selectionValidator, false, true, enabled)
                HorizontalDivider()
            }
            LabelRow(stringResource(2131820764), showFirstDialog, false, true, enabled)
            HorizontalDivider()
        }

        Spacer(modifier = Modifier.height(44.dp))
        HorizontalDivider()
        // The log-out row gets no enabled argument, so it follows LabelRow's default rather than
        // isLoading and is not tied to loading.
        LabelRow(stringResource(2131820808), logOutCallback, false, false)
        HorizontalDivider()
    }
}

/**
 * Settings screen with pull-to-refresh account details and the settings menu.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    bottomNavViewModel: BottomNavigationViewModel,
    errorState: PopupState,
    successState: PopupState,
    role: AccountRole,
    settingsViewModel: AccountViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The State
    // objects themselves are passed down, so the content reads .value and recomposes on changes.
    val uiState = bottomNavViewModel.uiState.collectAsStateWithLifecycle()
    val userState = settingsViewModel.accountState.collectAsStateWithLifecycle()
    val message = bottomNavViewModel.savedNotifications.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // The refresh indicator mirrors the account's isLoading, and a pull calls the view model's
    // refresh.
    val pullRefreshState = rememberPullRefreshState(userState.value.isLoading, settingsViewModel::refresh)

    // Keyed on Unit, this runs refresh once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        settingsViewModel.refresh()
    }

    // Show the pending error once and clear it from the state
    if (userState.value.isError) {
        // A null error message is shown as an empty string.
        errorState.showMessage(userState.value.error ?: "")
        settingsViewModel.clearError()
    }

    if (userState.value.isLogOut) {
        // The Unit-keyed effect starts once when isLogOut turns true and stays in composition, and
        // it navigates from a coroutine rather than during composition.
        LaunchedEffect(Unit) {
            NavigationHelper(navController).navigateToLogin()
        }
    }

    val isParent = role == AccountRole.Parent

    // Only parents trigger this reload; it runs once each time the condition becomes true, and it
    // passes isStartList = false.
    if (uiState.value.shouldUpdateAccountScreen && isParent) {
        LaunchedEffect(Unit) {
            bottomNavViewModel.startLoad(isStartList = false)
        }
    }

    // The notification response is shown as a success popup, and then clearError is called on the
    // bottom-navigation view model.
    if (uiState.value.notificationResponse != null) {
        successState.showMessage(uiState.value.notificationResponse ?: "")
        bottomNavViewModel.clearError()
    }

    // The scaffold's padding values are passed to the content so it sits between the account top
    // bar and the navigation bar, which shows currentPendingOrderCount.
    Scaffold(
        topBar = {
            accountComposable()
        },
        bottomBar = {
            NavigationBar(navController, NavTab.AccountTab, role, uiState.value.currentPendingOrderCount)
        },
    ) { paddingValues ->
        SettingsScreenContent(
            paddingValues,
            pullRefreshState,
            bottomNavViewModel,
            role,
            navController,
            uiState,
            message,
            userState,
            context,
            settingsViewModel
        )
    }
}
