/*
 * Holds three email preference flags that Gson maps from JSON, and can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order, because a
 * Parcel is read back by position.
 */
package app.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class EmailPreferencesDto(
    @ApiField("reminders") var reminders: Boolean,
    @ApiField("massEmail") var massEmail: Boolean,
    @ApiField("transactional") var transactional: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<EmailPreferencesDto> {
                // Each flag comes back from an int in the order reminders, massEmail,
                // transactional, and any nonzero value reads as true.
                override fun createFromParcel(parcel: Parcel): EmailPreferencesDto =
                    EmailPreferencesDto(
                        reminders = parcel.readInt() != 0,
                        massEmail = parcel.readInt() != 0,
                        transactional = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<EmailPreferencesDto?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(if (reminders) 1 else 0)
        parcel.writeInt(if (massEmail) 1 else 0)
        parcel.writeInt(if (transactional) 1 else 0)
    }
}
