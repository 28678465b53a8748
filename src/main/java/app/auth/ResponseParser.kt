package app.auth

import app.models.ErrorBody
import app.models.SimpleError
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Turns an error body into text: the token endpoint's error_description, or the API's list of
 * errors. Null when the body is missing or has neither form, so callers fall back to
 * "<code> <message>".
 */
object ResponseParser {

    fun parseErrorMessage(errorBody: String?): String? {
        if (errorBody.isNullOrBlank()) return null
        return try {
            val json = JsonParser.parseString(errorBody)
            if (!json.isJsonObject) return null
            val error = json.asJsonObject.get("error")
            when {
                error != null && error.isJsonArray -> Gson().fromJson(json, SimpleError::class.java).getError().trim()
                else -> Gson().fromJson(json, ErrorBody::class.java).let { it.errorDescription ?: it.error }
            }
        } catch (e: RuntimeException) {
            null
        }
    }
}

fun String?.parseErrorMessage(): String? = ResponseParser.parseErrorMessage(this)
