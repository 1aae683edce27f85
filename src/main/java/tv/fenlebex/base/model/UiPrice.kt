/*
 * Holds a price as a currency code, a symbol and an optional amount, and writes them to a Parcel
 * in that order.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiPrice(
    val currency: String?,
    val currencySymbol: String?,
    val value: Float?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(currencySymbol)
        // A nullable Float has no null form in a Parcel, so a 1 or 0 marker goes first; after a 0
        // no float is written, and the reader reads no float.
        if (value !=null) {
            parcel.writeInt(1)
            parcel.writeFloat(value)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiPrice> {
        override fun createFromParcel(parcel: Parcel): UiPrice {
            return UiPrice(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() !=0) parcel.readFloat() else null,
            )
        }

        override fun newArray(size: Int): Array<UiPrice?> {
            return arrayOfNulls(size)
        }
    }
}
