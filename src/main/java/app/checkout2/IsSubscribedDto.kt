/*
 * Wraps a single isSubscribed flag carried as JSON.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class IsSubscribedDto (
    @ApiField("isSubscribed") var isSubscribed: Boolean
)
