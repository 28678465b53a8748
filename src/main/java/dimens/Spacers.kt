package dimens

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Spacer modifiers shared by list rows. */
object Spacers {
    val iconGap = Modifier.width(8.dp)
}
