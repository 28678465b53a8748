/*
 * Builds the cards screen's top bar from a centered title resource, a back action that navigates
 * up, a white rectangular background and the new-card button as trailing actions.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController
import app.ui.appbar.CenteredTopAppBar

@Composable
internal fun CardsScreenScaffold(navController: NavController) {
    CenteredTopAppBar(
        titleRes = 2131821028,
        onBack = NavigateUpAction(navController),
        modifier = Modifier.background(Color.White, RectangleShape),
        actions = { CardsScreenContent(navController) }
    )
}
