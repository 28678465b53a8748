package app.ui.calendar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.bottomnav.BottomNavUiState
import app.calendar.ui.OrganisationTypeScreen

/**
 * AnimatedVisibility content. sheetState is read on every call, so the screen always sees the
 * current isError value.
 */
internal class ModalVisibilityContent(
    private val sheetState: MutableState<BottomNavUiState>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The animation scope and the changed flags are not used here.
        OrganisationTypeScreen(
            sheetState.value.isError,
            false,
            composer,
            0,
            2
        )
    }
}
