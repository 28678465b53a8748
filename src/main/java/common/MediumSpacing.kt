package common

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import dimens.Dimens

/** The gap between two blocks of a sheet. */
val mediumSpacing = Modifier.height(Dimens.spacing)
