/*
 * Gson adapter that writes a LocalDateTime as its toString text and parses it back with
 * ISO_LOCAL_DATE_TIME; a null value is written as JsonNull.
 */
package app.serialization

import java.time.LocalDateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LocalDateTimeConverter: JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    override fun serialize(value: LocalDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return value?.let {
            JsonPrimitive(it.toString())
        } ?: JsonNull.INSTANCE
    }

    /**
     * toString omits zero seconds, which this parser accepts; text that has only a date, or has an
     * offset suffix, throws DateTimeParseException.
     */
    override fun deserialize(n: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDateTime {
        return LocalDateTime.parse(n?.asJsonPrimitive?.asString)
    }
}
