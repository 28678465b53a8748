/*
 * Draws the current popup content in a top-start box whose semantics node is marked as a popup by
 * HiddenSemanticsSetter, with descendants not merged.
 */
package app.ui.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

@Composable
fun ModalSheetPopupContent(contentState: State<@Composable () -> Unit>) {
    Box(
        modifier = Modifier.semantics(
            mergeDescendants = false,
            properties = HiddenSemanticsSetter
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading the state here recomposes the box whenever a new content lambda is stored.
        contentState.value()
    }
}
