/*
 * Draws the fixed-size button placed in the cards top bar's actions. Tapping it runs the
 * dispatcher with kind 0, which opens the new card screen through a NavigationHelper that wraps
 * the given controller.
 */
package app.cards

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.nav.screens.NavigationHelper

@Composable
internal fun CardsScreenContent(navController: NavController) {
    Button(
        onClick = CardsNavigationDispatcher(NavigationHelper(navController), 0),
        modifier = Modifier
            .size(106.dp, 40.dp)
            .padding(end = 4.dp),
        content = { Text(stringResource(2131821241)) }
    )
}
