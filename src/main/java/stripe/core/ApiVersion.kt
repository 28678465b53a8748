/*
 * Builds the version header string: a fixed version followed by any beta codes, all separated by
 * semicolons.
 */
package stripe.core

/**
 * Holds the API version; [toVersionString] joins it with the beta codes.
 */
class ApiVersion(
    val betaCodes: Set<String>
) {
    val version = "2020-03-02"

    /**
     * With betaCodes {a, b} the result is the version followed by ";a" and ";b" in the set's
     * iteration order; an empty set, as in DEFAULT, yields the version alone.
     */
    fun toVersionString() = listOf(version)
        .plus(betaCodes)
        .joinToString(";")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiVersion) return false

        // version is the same constant for every instance, so equality in practice turns on
        // betaCodes.
        if (version != other.version) return false
        if (betaCodes != other.betaCodes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + betaCodes.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiVersion(version=$version, betaCodes=$betaCodes)"
    }

    companion object {
        val DEFAULT = ApiVersion(emptySet())
    }
}
