/*
 * Profile settings read from JSON by Gson that can also travel through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: the two
 * flagged booleans, then lockoutText, skipDomainValidation and domain.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class ProfileDataDto(
    @field:ApiField("isHeadCountCalculation")
    val isHeadCountCalculation: Boolean?,

    @field:ApiField("isActive")
    val isActive: Boolean?,

    @field:ApiField("lockoutText")
    val lockoutText: String?,

    @field:ApiField("skipDomainValidation")
    val skipDomainValidation: Int,

    @field:ApiField("domain")
    val domain: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null boolean takes one int and a set one takes two, so true writes 1,1 and false writes
     * 1,0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable booleans are written as a presence flag followed by the value
        if (isHeadCountCalculation == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isHeadCountCalculation) 1 else 0)
        }
        if (isActive == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isActive) 1 else 0)
        }
        dest.writeString(lockoutText)
        dest.writeInt(skipDomainValidation)
        dest.writeString(domain)
    }

    companion object CREATOR : Parcelable.Creator<ProfileDataDto> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read takes values from the
         * parcel in the order writeToParcel wrote them; a flag of 0 yields null without reading a
         * value.
         */
        override fun createFromParcel(source: Parcel): ProfileDataDto {
            return ProfileDataDto(
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readInt(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ProfileDataDto?> {
            return arrayOfNulls(size)
        }

    }
}
