/*
 * Describes one purchasable media option for the UI and parcels it by hand. Fields are written in
 * constructor order and read back in the same order. The nullable rentalPeriod and price each go
 * out as a presence int followed by the value.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiPurchasableMediaData(
        val rentalPeriod: Long?,
        val rentalPeriodUnit: String?,
        val price: Double?,
        val priceSymbol: String?,
        val quality: String,
        val subtitles: List<String>,
        val audios: List<String>): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null rentalPeriod writes just 0. A period of 48 writes 1 and then 48L. The reader
        // reads the long only after a nonzero flag, and price follows the same pattern with a
        // double.
        rentalPeriod?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(rentalPeriodUnit)

        price?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(priceSymbol)
        parcel.writeString(quality)
        parcel.writeStringList(subtitles)
        parcel.writeStringList(audios)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UiPurchasableMediaData> {
        /**
         * quality, subtitles and audios are unwrapped with !!, so null in those slots throws on
         * read. An empty list comes back empty.
         */
        override fun createFromParcel(parcel: Parcel) = UiPurchasableMediaData(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<UiPurchasableMediaData?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UiPurchasableMediaData> = Creator()
    }
}
