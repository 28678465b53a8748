package util

import android.util.Patterns

/**
 * The e-mail check the forms' validity rules call.
 */
object StringResources {
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
