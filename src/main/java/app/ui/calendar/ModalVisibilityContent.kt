/*
 * Provides the body of the calendar screen's AnimatedVisibility block: organisationTypeContent for
 * the current inactive profile type, with false as its second argument.
 */
package app.ui.calendar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import app.bottomnav.BottomNavUiState
import app.calendar.ui.organisationTypeContent

internal class ModalVisibilityContent(
    private val sheetState: State<BottomNavUiState>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The scope and change flags are ignored and nothing is skipped, so every run reads
     * inactiveProfileType at that moment.
     */
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        val content: @Composable () -> Unit = {
            organisationTypeContent(
                sheetState.value.inactiveProfileType,
                false
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
