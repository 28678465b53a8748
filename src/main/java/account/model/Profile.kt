/*
 * Holds a user's account details and flattens them into an Android Parcel and back. writeToParcel
 * and ProfileCreator.createFromParcel must agree field for field on both order and encoding.
 * Strings are written directly and Booleans as 1 or 0. Each nullable Boolean is written as a
 * presence int, followed by its value only when the Boolean is set.
 */
package account.model

import android.os.Parcel
import android.os.Parcelable

data class Profile(
    val firstName: String,
    val lastName: String,
    val email: String,

    val mobileNumber: String?,
    val phoneNumber: String?,
    val isSendSms: Boolean,

    val parentCreditValue: Double,
    val pendingOrdersCount: Int,
    val isTreatAllowed: Boolean,
    val isSubscriptionAllowed: Boolean,
    val isSubscribed: Boolean,

    val role: String?,
    val isStaff: Boolean?,
    val staffEmailUsername: String?,
    val staffEmailDomain: String?,
    val isStaffEmailConfirmed: Boolean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)

        out.writeString(mobileNumber)
        out.writeString(phoneNumber)
        out.writeInt(if (isSendSms) 1 else 0)

        out.writeDouble(parentCreditValue)
        out.writeInt(pendingOrdersCount)
        out.writeInt(if (isTreatAllowed) 1 else 0)
        out.writeInt(if (isSubscriptionAllowed) 1 else 0)
        out.writeInt(if (isSubscribed) 1 else 0)

        out.writeString(role)

        // A nullable Boolean takes one int when null and two when set. For example, isStaff = null
        // writes 0, and isStaff = false writes 1 then 0. The reader checks the first int before
        // deciding whether to read a second.
        if (isStaff == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isStaff) 1 else 0)
        }
        out.writeString(staffEmailUsername)
        out.writeString(staffEmailDomain)
        if (isStaffEmailConfirmed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isStaffEmailConfirmed) 1 else 0)
        }
    }

    class ProfileCreator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // Reads must follow the exact write order, because a skipped or extra read shifts
            // every later field. An extra read would, for instance, load parentCreditValue from
            // the bytes of an int.
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val email = parcel.readString()
            val mobileNumber = parcel.readString()
            val phoneNumber = parcel.readString()
            val isSendSms = parcel.readInt() != 0

            val parentCreditValue = parcel.readDouble()
            val pendingOrdersCount = parcel.readInt()
            val isTreatAllowed = parcel.readInt() != 0
            val isSubscriptionAllowed = parcel.readInt() != 0
            val isSubscribed = parcel.readInt() != 0

            val role = parcel.readString()
            val hasStaff = parcel.readInt()
            // The value int is read only when the presence int is nonzero, which mirrors the
            // one-or-two-int encoding in writeToParcel.
            val staff = if (hasStaff != 0) (parcel.readInt() != 0) else null
            val staffEmailUsername = parcel.readString()
            val staffEmailDomain = parcel.readString()

            val hasStaffConfirmed = parcel.readInt()
            val staffConfirmed =
                if (hasStaffConfirmed != 0) parcel.readInt() != 0 else null

            // firstName, lastName and email are non-null constructor parameters, so a null read
            // for any of them throws NullPointerException here.
            return Profile(
                firstName!!,
                lastName!!,
                email!!,
                mobileNumber,
                phoneNumber,
                isSendSms,
                parentCreditValue,
                pendingOrdersCount,
                isTreatAllowed,
                isSubscriptionAllowed,
                isSubscribed,
                role,
                staff,
                staffEmailUsername,
                staffEmailDomain,
                staffConfirmed
            )
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
    }
}
