/*
 * Describes the purchase state of an item for the UI and parcels it by hand in constructor order.
 * The optional priceInfo is nested inline as a presence flag followed by UiPriceInfo's own fields,
 * which are read back through UiPriceInfo.CREATOR.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiPurchaseInfo(
        val priceInfo: UiPriceInfo?,
        val productIds: List<String>,
        val purchasedProductIds: List<String>,
        val status: String,
        val subscriptionIds: List<String>,
        val validTill: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader skip UiPriceInfo entirely when it is null. Otherwise its fields
        // sit directly between the flag and productIds, so both sides must handle them at this
        // same position.
        priceInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeStringList(productIds)
        parcel.writeStringList(purchasedProductIds)
        parcel.writeString(status)
        parcel.writeStringList(subscriptionIds)
        parcel.writeString(validTill)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UiPurchaseInfo> {
        /**
         * Every field except priceInfo is unwrapped with !!, so a null list or string in the
         * parcel throws on read.
         */
        override fun createFromParcel(parcel: Parcel) = UiPurchaseInfo(
                if (parcel.readInt() != 0) UiPriceInfo.CREATOR.createFromParcel(parcel) else null,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<UiPurchaseInfo?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UiPurchaseInfo> = Creator()
    }
}
