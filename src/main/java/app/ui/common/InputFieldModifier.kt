package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** The modifier of the account form's full-width input fields. */
val inputFieldModifier: Modifier = Modifier.fillMaxWidth()
