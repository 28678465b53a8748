/*
 * Holds a user's profile mapped from JSON and makes it Parcelable so it can travel between Android
 * components. writeToParcel writes the fields in a fixed sequence, and CREATOR reads them back in
 * exactly that sequence, so adding, removing or reordering a field means changing both in step.
 * Nullable strings go straight through writeString and readString, while nullable booleans are
 * written as a presence int followed by the value.
 */
package app.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class ProfileDto(
    @ApiField("firstName") val firstName: String,
    @ApiField("lastName") val lastName: String,
    @ApiField("email") val email: String,
    @ApiField("mobileNumber") val mobileNumber: String?,
    @ApiField("phoneNumber") val phoneNumber: String?,
    @ApiField("isSendSms") val isSendSms: Boolean,
    @ApiField("parentCreditValue") val parentCreditValue: Double,
    @ApiField("pendingOrdersCount") val pendingOrdersCount: Int,
    @ApiField("isTreatAllowed") val isTreatAllowed: Boolean,
    @ApiField("isSubscriptionAllowed") val isSubscriptionAllowed: Boolean,
    @ApiField("isSubscribed") val isSubscribed: Boolean,
    @ApiField("role") val role: String?,
    @ApiField("isStaff") val isStaff: Boolean?,
    @ApiField("staffEmailUsername") val staffEmailUsername: String?,
    @ApiField("staffEmailDomain") val staffEmailDomain: String?,
    @ApiField("isStaffEmailConfirmed") val isStaffEmailConfirmed: Boolean?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ProfileDto> {
                // Reads in the same order that writeToParcel writes. The three leading strings are
                // non-null-asserted, so a parcel holding null in any of those slots throws
                // NullPointerException.
                override fun createFromParcel(parcel: Parcel): ProfileDto =
                    ProfileDto(
                        firstName = parcel.readString()!!,
                        lastName = parcel.readString()!!,
                        email = parcel.readString()!!,
                        mobileNumber = parcel.readString(),
                        phoneNumber = parcel.readString(),
                        isSendSms = parcel.readInt() != 0,
                        parentCreditValue = parcel.readDouble(),
                        pendingOrdersCount = parcel.readInt(),
                        isTreatAllowed = parcel.readInt() != 0,
                        isSubscriptionAllowed = parcel.readInt() != 0,
                        isSubscribed = parcel.readInt() != 0,
                        role = parcel.readString(),
                        isStaff = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        staffEmailUsername = parcel.readString(),
                        staffEmailDomain = parcel.readString(),
                        isStaffEmailConfirmed =
                            if (parcel.readInt() != 0) {
                                // Reached only when the presence int was nonzero; otherwise
                                // isStaffEmailConfirmed stays null and no second int is consumed.
                                parcel.readInt() != 0
                            } else {
                                null
                            },
                    )

                override fun newArray(size: Int): Array<ProfileDto?> = arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(mobileNumber)
        parcel.writeString(phoneNumber)
        // Booleans are written as 1 or 0 because the reader turns them back with readInt() != 0.
        parcel.writeInt(if (isSendSms) 1 else 0)
        parcel.writeDouble(parentCreditValue)
        parcel.writeInt(pendingOrdersCount)
        parcel.writeInt(if (isTreatAllowed) 1 else 0)
        parcel.writeInt(if (isSubscriptionAllowed) 1 else 0)
        parcel.writeInt(if (isSubscribed) 1 else 0)
        parcel.writeString(role)
        // A nullable Boolean takes one or two ints: 1 followed by the value when it is present, so
        // isStaff = false writes 1, 0, while null writes only 0. The reader depends on this to
        // stay aligned with the following fields.
        if (isStaff != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isStaff) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(staffEmailUsername)
        parcel.writeString(staffEmailDomain)
        // Uses the same presence-then-value encoding as isStaff, matched by the conditional read
        // of isStaffEmailConfirmed.
        if (isStaffEmailConfirmed != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isStaffEmailConfirmed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
