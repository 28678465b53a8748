package registration.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries a single non-null email address and nothing else.
 */
data class EmailDto(@b_2("email") val email: String)
