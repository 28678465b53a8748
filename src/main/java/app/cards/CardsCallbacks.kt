/*
 * Builds parameterless click callbacks that capture their arguments: one navigates to a fixed
 * route, the other selects a given child profile.
 */
package app.cards

import app.model2.ChildrenInfo
import app.nav.screens.NavigationHelper
import app.profile.ui.ProfilesViewModel

fun CardsCallbacks(navigationHelper: NavigationHelper): () -> Unit {
    return {
        navigationHelper.navController.navigate("NEW_PROFILE_SCREEN") {
            // Reuses the destination already on top instead of stacking a duplicate on repeated
            // taps.
            launchSingleTop = true
        }
    }
}

fun selectProfileCallback(profilesViewModel: ProfilesViewModel, child: ChildrenInfo): () -> Unit {
    return {
        profilesViewModel.selectProfile(child)
    }
}
