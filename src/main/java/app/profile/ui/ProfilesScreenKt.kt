package app.profile.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.cards.CardsCallbacks
import app.cart.paid.PaidOrderActionLambda
import app.ui2.ReadOnlyTextFieldDecoration
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.flow.update
import p0.u_2

/**
 * Entry screen for the profile list. The shared bottom-navigation model supplies the bars and
 * notifications, and the Hilt-provided ProfilesViewModel supplies the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfilesScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    model: BottomNavigationViewModel,
    profilesViewModel: ProfilesViewModel = hiltViewModel(),
) {

    val state by model.state.collectAsStateWithLifecycle()
    val viewModel_state by profilesViewModel.uiStateFlow.collectAsStateWithLifecycle()
    val savedNotificationsState = model.savedNotifications.collectAsStateWithLifecycle()
    val isRefreshing = viewModel_state.isLoading
    // The pull-to-refresh indicator follows the view model's isLoading flag, and a pull calls
    // refresh, which refetches and sets the flag again.
    val pullRefreshState = rememberPullRefreshState(viewModel_state.isLoading, profilesViewModel::refresh)

    // Runs once each time the screen enters composition. It only raises the loading flag and
    // starts no fetch, because the view model already fetched in init.
    LaunchedEffect(Unit) {
        profilesViewModel.uiState.update {
            it.copy(isLoading = true)
        }
    }
    if (state.notificationResponse != null) {
        // The empty-string fallback is needed because a delegated property cannot be smart-cast
        // after the null check.
        successState.showMessage(state.notificationResponse ?: "")
        // Called right after showing the message, so the clear takes effect in the same pass.
        model.clearError()
    }
    // Wraps the top bar, the bottom bar and the refresh indicator around the list content.
    ReadOnlyTextFieldDecoration(
        topBar = {
            UniversalAppBar(
                "Profiles",
                navController,
                showBackButton = true,
                BottomNavigationItem.Settings.route,
                onProfileClick = {
                    navController.navigateSingleTop(route = "settingscab")
                },
            )
        },
        isRefreshing = isRefreshing,
        bottomBar = { BottomNavigationBar(state, navController) }) {
        // Receives both the profile state and the bottom-navigation state, plus the live
        // saved-notifications value.
        ProfilesContent(
            errorState = errorState,
            viewModel = profilesViewModel,
            refreshAction = pullRefreshState,
            navController = navController,
            state = viewModel_state,
            nstate = savedNotificationsState.value,
            model = model,
            bottomNavState = state,
        )
    }
}

/**
 * One card per profile. index is zero-based and shown one-based. startingId decides the footer:
 * below 10 it shows an order button. At 10 or more, with non-blank date and tag, it shows date and
 * tag rows. At 10 or more with a blank date or tag, it shows neither.
 */
@Composable
fun ProfileRow(
    index: Int,
    onProfileClick: PaidOrderActionLambda,
    selectedProfile: CardsCallbacks,
    name: String,
    actionInt: Int,
    date: String,
    startingId: Int,
    tag: String,
    borderColor: Color,
) {
    val border = BorderStroke(1.dp, borderColor)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 8.dp,
                horizontal = 12.dp
            ),
        colors = CardDefaults.cardColors(
            containerColor = u_2.d,
        ),
        border = border,
    ) {
        // Shared by the index badge, the action badge and the order button. The last stop is
        // onPrimary at 10% alpha.
        val horizontalGradientBrush = Brush.horizontalGradient(
            listOf(
                selectedProfile.off2diff,
                selectedProfile.off3diff,
                MaterialTheme.colorScheme.onPrimary.copy(.1f)
            )
        )

        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center

            ) {


                    Box(
                        modifier = Modifier
                            .background(
                                horizontalGradientBrush,
                                RoundedCornerShape(BorderThumbStart)
                            )
                            .padding(
                                start = 8.dp,
                                top = 4.dp,
                                end = 8.dp,
                                bottom = 4.dp
                            )
                    ) {
                        TextPrimary(
                            "#"+(index + 1).toString(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onPrimary,
                        )
                    }

                Spacer(modifier = Modifier.width(4.dp))
                LabelPrimary(name, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(4.dp))
                    Box(
                        modifier = Modifier
                            .background(
                                horizontalGradientBrush,
                                RoundedCornerShape(BorderThumbEnd)
                            )
                            .padding(
                                start = 8.dp,
                                top = 4.dp,
                                end = 6.dp,
                                bottom = 4.dp
                            ), contentAlignment = Alignment.CenterEnd
                    ) {
                        Row() {
                            TextPrimary(
                                buildString {
                                    // Same text as actionInt.toString(). maxLines 2 allows
                                    // wrapping in the narrow badge.
                                    append(actionInt)
                                },
                                textAlign = TextAlign.Center,
                                softWrap = true,
                                maxLines = 2,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                color = MaterialTheme.colorScheme.onPrimary,
                            )
                        }
                    }
            }


            Column(
                modifier = Modifier
            .fillMaxWidth().padding(12.dp)
            ) {
                // Both rows use the same three-part condition, so date and tag always appear
                // together or not at all.
                if (date.isNotBlank() and tag.isNotBlank() and  (startingId >= 10))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ImageWithText(
                            tint = selectedProfile.off2,
                            date,
                            icon = R.drawable.baseline_date_range_24,
                            textStyle = MaterialTheme.typography.labelLarge
                        )

                    }
                if (date.isNotBlank() and tag.isNotBlank() and (startingId >= 10))

                    Row(
                        modifier = Modifier.offset(y = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    )
                    {
                        ImageWithText(
                            text = tag,
                            tint = selectedProfile.off2,
                            icon = R.drawable.baseline_settings_24,
                            textStyle = MaterialTheme.typography.bodySmall
                        )
                    }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth().padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {

                // Never true together with the date/tag condition, so a card never shows both.
                if (startingId<10)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(BorderThumbStart)
                        .background(
                            horizontalGradientBrush,
                            BorderThumb
                        )
                        .clickable {
                            // Passes the order id and the zero-based position, not the displayed
                            // number.
                            onProfileClick.ReservationDetails(startingId, index)
                        }
                        .height(46.dp), contentAlignment = Alignment.Center
                ) {
                    TextPrimary(
                        text = "ORDER ID $startingId"+" Check Details", color = goldenYellow,
                        fontSize = 14.sp
                    )
                }

            }
        }
    }
}
