/*
 * Arranges caller content in a column that fills the space above an optional bottom bar inside a
 * ConstraintLayout. The column's bottom is linked to the bar's top through ChainConstraintLambda,
 * and the bar is pinned below the column down to the parent's bottom through
 * FixedConstraintLambda, so the two references point at each other.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun NumericFieldLayout(
    enabled: Boolean = true,
    readOnly: Boolean = true,
    padding: PaddingValues? = null,
    isError: Boolean = true,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    arrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable (() -> Unit),
    bottomBar: @Composable (() -> Unit),
) {

    // With enabled false nothing is composed, so neither content nor bottomBar runs.
    if (!enabled) return

    // readOnly adds 16.dp horizontal padding around the whole layout; either way it fills the
    // available size.
    val paddingModifier = if (readOnly) Modifier.fillMaxSize().padding(horizontal = 16.dp) else Modifier.fillMaxSize()
    ConstraintLayout(paddingModifier) {

        val (contentRef, trailingRef) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(contentRef, ChainConstraintLambda(trailingRef))
                .then(if (padding != null) Modifier.padding(padding) else Modifier),
            verticalArrangement = arrangement,
            horizontalAlignment = alignment,
        ) {
            content()
        }

        // bottomBar is composed only when isError is true.
        if (isError) {
            Box(modifier = Modifier.constrainAs(trailingRef, FixedConstraintLambda(contentRef))) {
                bottomBar()
            }
        }

    }
}
