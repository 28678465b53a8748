/*
 * Copies sixteen values from a ProfileDto into the Profile fields of the same names. It does no
 * conversion, defaulting or validation, so nulls and odd values pass through unchanged.
 */
package account.mapper

import account.model.Profile
import app.dto.ProfileDto

/** Maps the AccountInfo reply to the account's Profile, field for field. */
class AccountInfoMapper {

    /**
     * Named arguments keep each value bound to its own field. If Profile's constructor is
     * reordered, look-alike fields such as mobileNumber and phoneNumber cannot silently swap.
     */
    fun toProfile(dto: ProfileDto): Profile = Profile(
        firstName = dto.firstName,
        lastName = dto.lastName,
        email = dto.email,
        mobileNumber = dto.mobileNumber,
        phoneNumber = dto.phoneNumber,
        isSendSms = dto.isSendSms,
        parentCreditValue = dto.parentCreditValue,
        pendingOrdersCount = dto.pendingOrdersCount,
        isTreatAllowed = dto.isTreatAllowed,
        isSubscriptionAllowed = dto.isSubscriptionAllowed,
        isSubscribed = dto.isSubscribed,
        role = dto.role,
        isStaff = dto.isStaff,
        staffEmailUsername = dto.staffEmailUsername,
        staffEmailDomain = dto.staffEmailDomain,
        isStaffEmailConfirmed = dto.isStaffEmailConfirmed
    )
}
