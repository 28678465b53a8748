/*
 * Shows a centered top app bar titled with the cards string, whose back action pops the current
 * screen through the held NavController.
 */
package app.cards

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar

internal class NavigateUpContent(private val navController: NavController)
{
    @Composable
    operator fun invoke()
    {
        CenteredTopAppBar(
            titleRes = R.string.cards,
            onBack = navController::navigateUp
        )
    }
}
