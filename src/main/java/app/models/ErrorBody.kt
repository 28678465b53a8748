package app.models

import serialization.ApiField

/**
 * Both fields are nullable, so callers must handle either one being absent.
 */
data class ErrorBody(
    @field:ApiField("error")
    val error: String?,

    @field:ApiField("error_description")
    val errorDescription: String?,
)
