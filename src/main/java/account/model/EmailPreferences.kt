/*
 * Holds three Boolean email settings and makes them Parcelable. Each flag is written as an int, 1
 * or 0, in a fixed order, and the nested creator reads them back in that same order.
 */
package account.model

import android.os.Parcel
import android.os.Parcelable

data class EmailPreferences(
    val reminders: Boolean,
    val massEmail: Boolean,
    val transactional: Boolean,

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The order must match createFromParcel: reminders, then massEmail, then
            // transactional. On reading, any nonzero int becomes true.
            writeInt(if (reminders) 1 else 0)
            writeInt(if (massEmail) 1 else 0)
            writeInt(if (transactional) 1 else 0)

        }
    }

    class EmailPreferencesCreator : Parcelable.Creator<EmailPreferences> {
        override fun createFromParcel(parcel: Parcel): EmailPreferences {
            return EmailPreferences(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EmailPreferences?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailPreferences> = EmailPreferencesCreator()
    }
}
