/*
 * Describes the calling app by name, version, URL and partner id. It exposes these fields as a
 * string map, and it can be written to an Android Parcel and rebuilt through CREATOR.
 */
package stripe.core

import android.os.Parcel
import android.os.Parcelable

data class AppInfo(
    val name: String,
    val version: String?,
    val url: String?,
    val partnerId: String?,
) : Parcelable {

    /**
     * Null fields stay in the map as null values under the keys name, version, url and partner_id.
     */
    fun toMap(): Map<String, String?> {
        return mapOf(
            NAME_KEY to name,
            VERSION_KEY to version,
            URL_KEY to url,
            PARTNER_ID_KEY to partnerId
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, because Parcel fields are
        // positional.
        out.writeString(name)
        out.writeString(version)
        out.writeString(url)
        out.writeString(partnerId)
    }

    class AppInfoCreator : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            // The first string becomes name and must be non-null; a null there makes !! throw
            // NullPointerException.
            return AppInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val NAME_KEY = "name"
        private const val VERSION_KEY = "version"
        private const val URL_KEY = "url"
        private const val PARTNER_ID_KEY = "partner_id"

        @JvmField
        val CREATOR: Parcelable.Creator<AppInfo> = AppInfoCreator()
    }
}
