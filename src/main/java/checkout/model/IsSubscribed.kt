/*
 * Wraps a single Boolean subscription flag in a data class.
 */
package checkout.model

data class IsSubscribed(
    val isSubscribed: Boolean
)
