package app.payment

/**
 * Utility for working with nested Map<String, Any?> structures and key paths given as lists of keys.
 */
object MapPathUtil {
    /**
     * Puts a value at a nested key path into the currentData map.
     * Creates intermediate maps as needed.
     */
    fun putNested(currentData: MutableMap<String, Any?>, keys: List<String>, value: String) {
        // An empty key list leaves the map unchanged.
        if (keys.isEmpty()) return

        val key = keys.first()

        // A non-map value at an intermediate key is replaced; for example, ["a","b"] on {"a":"x"}
        // gives {"a":{"b":value}}.
        if (keys.size == 1) {
            // Final segment, set the value
            currentData[key] = value
        } else {
            // Intermediate segment, ensure nested map exists
            @Suppress("detekt:UNCHECKED_CAST")
            val nextMap = currentData.getOrPut(key) { mutableMapOf<String, Any?>() } as? MutableMap<String, Any?>
                ?: mutableMapOf<String, Any?>().also { currentData[key] = it }
            // Recurse into the next level
            putNested(nextMap, keys.subList(1, keys.size), value)
        }
    }
}
