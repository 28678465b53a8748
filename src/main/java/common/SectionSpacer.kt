package common

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The gap between two sections of a form. */
val SectionSpacer = Modifier.height(24.dp)
