/*
 * Pairs a currency code with a long amount, renders it as a localized total string, and lets it
 * travel between Android components as a Parcelable. Equality and hashing both use the value and
 * the currency code, so equal pairs always hash alike. Parceling writes the value and then the
 * code, and CREATOR reads them back in that same order.
 */
package app.payment

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import wa.CreditCardDto

/**
 * Represent a monetary amount made of a long value and currency code.
 */
class Amount(
    val currencyCode: String,
    val value: Long,
) : Parcelable {
    fun formatAmount(resources: Resources): String {
        return resources.getString(
            R.string.total_with_amount,
            CreditCardDto.format(value, currencyCode)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Amount) return false

        return value == other.value && currencyCode == other.currencyCode
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + currencyCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "Amount(value=$value, currencyCode=$currencyCode)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
        out.writeString(currencyCode)
    }

    companion object CREATOR : Parcelable.Creator<Amount> {
        override fun createFromParcel(parcel: Parcel): Amount {
            // Reads the value before the currency code to match writeToParcel; if the parcel
            // yields a null string, !! throws.
            return Amount(
                value = parcel.readLong(),
                currencyCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }
}
