/*
 * Gson adapter that writes an Instant as its ISO-8601 toString text and reads it back with
 * Instant.parse, so the two directions round-trip; a null value is written as JsonNull.
 */
package app.serialization

import java.time.Instant
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class InstantConverter: JsonSerializer<Instant>, JsonDeserializer<Instant> {

    override fun serialize(value: Instant?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return value?.let {
            JsonPrimitive(it.toString())
        } ?: JsonNull.INSTANCE
    }

    /**
     * Succeeds only for a JSON primitive whose text Instant.parse accepts; anything else throws
     * instead of yielding null.
     */
    override fun deserialize(n: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Instant? {
        return Instant.parse(n?.asJsonPrimitive?.asString)
    }
}
