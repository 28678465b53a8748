package registration.dto

import p6.b_2

/**
 * Carries a single non-null email address and nothing else.
 */
internal data class EmailDto(@b_2("email") val email: String)
