/*
 * Wraps a single image URL string in a data class.
 */
package checkout.model

data class Image(
    val imageUrl: String
)
