/*
 * Wraps one bookmark type string as a Parcelable. writeToParcel writes exactly one string and
 * Creator.createFromParcel reads exactly one back, so the two must change together.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiBookmarkType(val bookmarkType : String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookmarkType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UiBookmarkType> {

        override fun createFromParcel(parcel: Parcel): UiBookmarkType {
            // The non-null assertion throws if the parcel holds a null string at this position.
            return UiBookmarkType(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UiBookmarkType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiBookmarkType> = Creator()
    }
}
