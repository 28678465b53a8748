package giftcards.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.appbar.CenteredTopAppBar
import bottomsheet.SwitchAction

class TitleBarContent(
    val navigator: j2.k_2
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The nav action is remembered, so recomposition does not rebuild it.
        CenteredTopAppBar(
            titleId = R.string.gift_card,
            navAction = remember { SwitchAction(6, navigator) }
        )
    }
}
