/*
 * Holds the fields of an API error, all optional, and can travel through an Android Parcel.
 * writeToParcel lays out seven strings and then the optional extra map, and StripeErrorCreator
 * reads them back in the same order. The class also implements Serializable.
 */
package stripe.core

import android.os.Parcel
import android.os.Parcelable
import G8.e_2
import java.io.Serializable

data class StripeError(
    val type: String? = null,
    val message: String? = null,
    val code: String? = null,
    val param: String? = null,
    val declineCode: String? = null,
    val charge: String? = null,
    val docUrl: String? = null,
    val extraFields: Map<String, String>? = null,
) : e_2, Serializable {
    override fun describeContents(): Int = 0

    /**
     * Layout: type, message, code, param, declineCode, charge and docUrl, then an int flag,
     * followed by the map size and its key/value pairs when the flag is 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(message)
        out.writeString(code)
        out.writeString(param)
        out.writeString(declineCode)
        out.writeString(charge)
        out.writeString(docUrl)
        val map = extraFields
        // A null map writes only the flag 0, while an empty map writes 1 and then size 0, so the
        // two stay distinct after reading.
        if (map == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(map.size)
            // Example: {"a" to "b"} writes 1, 1, "a", "b".
            for ((key, value) in map) {
                out.writeString(key)
                out.writeString(value)
            }
        }
    }

    class StripeErrorCreator : Parcelable.Creator<StripeError> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StripeError {
            val type = parcel.readString()
            val message = parcel.readString()
            val code = parcel.readString()
            val param = parcel.readString()
            val declineCode = parcel.readString()
            val charge = parcel.readString()
            val docUrl = parcel.readString()
            // Flag 0 restores a null map, and any other flag value is read as a map being present.
            val extraFields = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written; size only sets the
                // initial capacity.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    map[key] = parcel.readString()
                }
                // The cast is unchecked, so keys and values read as null stay null inside the map.
                map as Map<String, String>
            }
            return StripeError(type, message, code, param, declineCode, charge, docUrl, extraFields)
        }

        override fun newArray(size: Int): Array<StripeError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StripeError> = StripeErrorCreator()
    }
}
