package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale

/** An amount as the treat form shows it: "$12.50", or "12.50" without the sign. */
fun Double.asCurrency(withSign: Boolean) = (if (withSign) "$" else "") + String.format(Locale.US, "%.2f", this)

/** The string resource this id names. */
@Composable
fun Int.asString() = stringResource(this)
