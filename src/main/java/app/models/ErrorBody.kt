/*
 * Holds an error code and its description as parsed by Gson; either may be null.
 */
package app.models

import com.google.gson.annotations.SerializedName as ApiField

data class ErrorBody(
    @field:ApiField("error")
    val error: String?,

    @field:ApiField("error_description")
    val errorDescription: String?,
)
