/*
 * Selectable list entry from JSON that carries an optional ProfileDataDto and can be passed
 * through an Android Parcel. writeToParcel and createFromParcel must agree on field order. The
 * nested profile is written inline in the same parcel, not as a separate object.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class SelectedListItemDto(
    @field:ApiField("disabled")
    val disabled: Boolean?,

    @field:ApiField("data")
    val data: ProfileDataDto?,

    @field:ApiField("selected")
    val selected: Boolean?,

    @field:ApiField("group")
    val group: String?,

    @field:ApiField("text")
    val text: String,

    @field:ApiField("value")
    val value: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (disabled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (disabled) 1 else 0)
        }
        // After the presence flag, the profile writes its own fields directly, so the profile's
        // layout becomes part of this one.
        if (data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        if (selected == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (selected) 1 else 0)
        }
        dest.writeString(group)
        dest.writeString(text)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SelectedListItemDto> {
        /**
         * Arguments are read left to right, matching the write order. Text and value use !!
         * because they were written from non-null properties, so a parcel that is out of step
         * would throw here.
         */
        override fun createFromParcel(source: Parcel): SelectedListItemDto {
            return SelectedListItemDto(
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else ProfileDataDto.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectedListItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
