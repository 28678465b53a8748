package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The light grey border of the app's outlined cards (the card form's border uses the same 0xFFD6D6D6). */
val BorderColor = Color(0xFFD6D6D6)
