/*
 * Places a fixed-size text button in the app bar that opens the new-profile screen through
 * NavigationHelper, labelled by NewProfileButtonLabel.
 */
package app.profile.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.nav.screens.NavigationHelper

/** Top bar action that opens the new-profile screen. */
@Composable
internal fun ProfilesScreenAddButton(
    navController: NavController,
) {
    // A NavigationHelper is created each time this composes and its navigateToNewProfile is bound
    // as onClick; the 4 dp end padding comes out of the 115 by 40 dp size.
    TextButton(
        onClick = NavigationHelper(navController)::navigateToNewProfile,
        modifier = Modifier.size(115.dp, 40.dp).padding(end = 4.dp),
        content = NewProfileButtonLabel.instance,
    )
}
