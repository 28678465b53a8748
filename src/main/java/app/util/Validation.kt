package app.util

import android.util.Patterns
import app.orderstatus.ErrorType

/** True when the text has the form of an e-mail address. */
fun CharSequence.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** No error when valid; EMPTY when there is no text; otherwise the given type. */
fun resolveErrorType(valid: Boolean, value: String?, type: ErrorType): ErrorType? = when {
    valid -> null
    value.isNullOrEmpty() -> ErrorType.EMPTY
    else -> type
}
