package app.domain

/** The extra data of a pick-list entry (the domain twin of ProfileDataDto). */
data class MessageAttachment(
    val isHeadCountCalculation: Boolean,
    val isActive: Boolean,
    val lockoutText: String,
    val skipDomainValidation: Int,
    val domain: String?
)
