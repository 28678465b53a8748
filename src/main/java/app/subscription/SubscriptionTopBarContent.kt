/*
 * Shows a centred top bar whose label resource receives the title as its one format argument, and
 * whose back action pops the navigation back stack.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar
import compose.theme.ThemeDefaults

@Composable
fun SubscriptionTopBarContent(title: String, navController: NavController) {

    CenteredTopAppBar(
        titleRes =  R.string.title_screen_label,
        onBack = { navController.popBackStack() },
        modifier = Modifier,
        textStyle = ThemeDefaults.defaults.bodyMedium,
        args = arrayOf(title)
    )
}
