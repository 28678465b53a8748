/*
 * Top app bar with the gift card title, whose back action navigates up. The back callback is
 * remembered without keys, so it keeps the navigator captured on first composition.
 */
package giftcards.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar

class TitleBarContent(
    val navigator: NavController
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        CenteredTopAppBar(
            titleRes = R.string.gift_card,
            onBack = remember<() -> Unit> { { navigator.navigateUp() } }
        )
    }
}
