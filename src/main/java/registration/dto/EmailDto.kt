/*
 * Gson body carrying a single email address under the key email.
 */
package registration.dto

import com.google.gson.annotations.SerializedName

data class EmailDto(@SerializedName("email") val email: String)
