/*
 * Draws a full-width padded box with a single icon at its end edge that calls onDismiss when
 * tapped.
 */
package account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** The top row of a selection sheet: a close icon at the end. */
@Composable
fun SelectionSheetHeader(onDismiss: () -> Unit) {
    Box(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth()) {
        // The painter and content description come from resource ids written as integers. The
        // description is what accessibility services read. Because size follows clickable, the tap
        // area is the 30 dp icon.
        Icon(
            painter = painterResource(2131165501),
            contentDescription = stringResource(2131820678),
            modifier = Modifier.align(Alignment.CenterEnd).clickable(role = Role.Button, onClick = onDismiss).size(30.dp)
        )
    }
}
