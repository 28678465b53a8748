/*
 * Builds the profiles app bar with a white rectangular background, the profile title and
 * ProfilesScreenAddButton as its action.
 */
package app.profile.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController
import app.R
import app.ui.appbar.AppBar

/** Top bar of the profiles screen. */
@Composable
internal fun ProfilesScreenContent(
    navController: NavController,
) {
    // The actions lambda passes navController down so the add button can navigate.
    AppBar(
        titleRes = R.string.profile_title,
        modifier = Modifier.background(Color.White, RectangleShape),
        actions = { ProfilesScreenAddButton(navController) },
    )
}
