package app.checkout2

import serialization.ApiField

/**
 * Wraps the single flag so it maps to the isSubscribed key.
 */
data class IsSubscribedDto (
    @ApiField("isSubscribed") var isSubscribed: Boolean
)
