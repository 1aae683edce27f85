/*
 * Groups up to four optional UiPrice values, the maximum and minimum for prices and for pay
 * points, and parcels them as a nested structure. Each slot is written as a marker int, and the
 * UiPrice fields follow only when the marker is 1. The reader consumes the slots in the same
 * order: maxPayPoints, maxPrice, minPayPoints, minPrice.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiPriceInfo(
    val maxPayPoints: UiPrice?,
    val maxPrice: UiPrice?,
    val minPayPoints: UiPrice?,
    val minPrice: UiPrice?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (maxPayPoints !=null) {
            parcel.writeInt(1)
            maxPayPoints.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (maxPrice !=null) {
            parcel.writeInt(1)
            maxPrice.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (minPayPoints !=null) {
            parcel.writeInt(1)
            minPayPoints.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (minPrice !=null) {
            parcel.writeInt(1)
            minPrice.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiPriceInfo> {
        override fun createFromParcel(parcel: Parcel): UiPriceInfo {
            return UiPriceInfo(
                if (parcel.readInt() !=0) UiPrice.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() !=0) UiPrice.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() !=0) UiPrice.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() !=0) UiPrice.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<UiPriceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
