/*
 * Gson adapter that stores a LocalDate as its year-month-day toString text and can read either
 * that form or a full local date-time; a null value is written as JsonNull.
 */
package app.serialization

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LocalDateConverter: JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {

    override fun serialize(value: LocalDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return value?.let {
            JsonPrimitive(it.toString())
        } ?: JsonNull.INSTANCE
    }

    override fun deserialize(n: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate {
        // Date-time text is parsed first and keeps only its date, dropping the time; on
        // DateTimeParseException the same text is retried as a plain date, and a failure there
        // propagates.
        return try {
            LocalDate.parse(n?.asJsonPrimitive?.asString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        } catch (e: DateTimeParseException) {
            LocalDate.parse(n?.asJsonPrimitive?.asString, DateTimeFormatter.ISO_LOCAL_DATE)
        }
    }
}
