/*
 * Parcels optional student details for registration: a staff email and up to three LocationItem
 * selections for school, grade and teacher. writeToParcel writes the email string first. Each item
 * then follows as a 0/1 presence flag and, when present, the item's own parcel data.
 * createFromParcel mirrors that order and uses the parcelize LocationItem creator for each item
 * that is present.
 */
package app.registration

import app.domain.LocationItem
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RegisterStudentData(
    val staffEmail: String?,
    val selectedSchool: LocationItem?,
    val selectedGrade: LocationItem?,
    val selectedTeacher: LocationItem?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so a missing staff email needs no flag and comes back
        // as null.
        dest.writeString(staffEmail)
        // Each optional item is preceded by a presence flag.
        if (selectedSchool == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // selectedSchool is a val, so it smart-casts to non-null after the check without
            // needing !!.
            selectedSchool.writeToParcel(dest, flags)
        }
        if (selectedGrade == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedGrade.writeToParcel(dest, flags)
        }
        if (selectedTeacher == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedTeacher.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterStudentData> {
            override fun createFromParcel(parcel: Parcel): RegisterStudentData {
                return with(parcel) {
                    // Arguments are evaluated left to right, so the reads line up with the write
                    // order. For example, flags 1, 0, 1 give a school and a teacher with a null
                    // grade.
                    RegisterStudentData(
                        readString(),
                        if (readInt() == 0) { null } else { parcelableCreator<LocationItem>().createFromParcel(parcel) },
                        if (readInt() == 0) { null } else { parcelableCreator<LocationItem>().createFromParcel(parcel) },
                        if (readInt() == 0) { null } else { parcelableCreator<LocationItem>().createFromParcel(parcel) }
                    )
                }
            }

            override fun newArray(size: Int): Array<RegisterStudentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
