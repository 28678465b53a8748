/*
 * Turns any value into a JSON string, creating a new Gson on each call.
 */
package app.json

import com.google.gson.Gson

class JsonConverter {
    fun toJson(value: Any?): String = Gson().toJson(value)
}
