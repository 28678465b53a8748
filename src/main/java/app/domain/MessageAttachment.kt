package app.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The extra data of a pick-list entry (the domain twin of ProfileDataDto). */
@Parcelize
data class MessageAttachment(
    val isHeadCountCalculation: Boolean,
    val isActive: Boolean,
    val lockoutText: String,
    val skipDomainValidation: Int,
    val domain: String?
) : Parcelable
