/*
 * Wraps a Gson-parsed array of error strings and flattens it into one message.
 */
package app.models

import com.google.gson.annotations.SerializedName as ApiField
import java.util.Arrays

data class SimpleError(
    @field:ApiField("error")
    private val error: Array<String>,
) {

    /**
     * Appends each entry plus a space, so ["a", "b"] gives "a b " and an empty array gives an
     * empty string.
     */
    fun getError(): String {
        var errorList = ""
        for (err in error) {
            errorList += "$err "
        }
        return errorList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SimpleError

        return Arrays.equals(error, other.error)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(error)
    }
}
