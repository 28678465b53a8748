/*
 * Carries a parent's registration details, optionally with student data, and flattens them into an
 * Android Parcel in a fixed field order. writeToParcel writes five strings, two booleans as ints,
 * then a presence flag and, when it is set, the nested student data. CREATOR.createFromParcel
 * reads these back in exactly that order, so the two methods must change together.
 */
package app.registration

import android.os.Parcel
import android.os.Parcelable

data class RegisterParent(
    val firstName: String,
    val lastName: String,
    val mobileNumber: String,
    val email: String,
    val password: String,
    val isSendSms: Boolean,
    val isStaffMemberRequest: Boolean,
    var studentData: RegisterStudentData?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(mobileNumber)
        dest.writeString(email)
        dest.writeString(password)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isSendSms) 1 else 0)
        dest.writeInt(if (isStaffMemberRequest) 1 else 0)
        // A leading flag tells the reader whether student data follows.
        if (studentData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // studentData is a var, so the compiler cannot smart-cast it after the null check, and
            // !! asserts it again here.
            studentData!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterParent> {
            override fun createFromParcel(parcel: Parcel): RegisterParent {
                return with(parcel) {
                    // Each readString() is asserted non-null with !!, so a parcel holding a null
                    // string in any of the first five slots throws while it is being read.
                    RegisterParent(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt() != 0,
                        readInt() != 0,
                        if (readInt() == 0) { null } else { RegisterStudentData.CREATOR.createFromParcel(parcel) }
                    )
                }
            }

            override fun newArray(size: Int): Array<RegisterParent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
