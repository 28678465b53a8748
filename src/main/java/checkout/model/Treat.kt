/*
 * Holds one treat record and implements Parcelable by hand, so it can travel in a Bundle or
 * Intent; both directions must use the same field order.
 */
package checkout.model

import android.os.Parcel
import android.os.Parcelable

data class Treat(
    val studentName: String,
    val note: String,
    val dateFormatted: String,
    val amount: Double,
    val status: Int,
    val statusText: String
) : Parcelable {
    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in that exact
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(studentName)
        out.writeString(note)
        out.writeString(dateFormatted)
        out.writeDouble(amount)
        out.writeInt(status)
        out.writeString(statusText)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Treat> {
        /**
         * Reads the values in write order; each !! throws if the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel): Treat {
            return Treat(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Treat?> {
            return arrayOfNulls(size)
        }
    }
}
