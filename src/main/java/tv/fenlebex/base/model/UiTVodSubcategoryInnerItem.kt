/*
 * Carries one item of a subcategory section and flattens it into an Android Parcel so it can pass
 * between components. The secondary constructor reads fields in the same order that writeToParcel
 * writes them. The companion CREATOR wraps that constructor for the framework.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

open class UiTVodSubcategoryInnerItem(
        open val id: String,
        val categoryId: String?,
        val name: String,
        open val image: String?,
        open var underParentalControl: Boolean,
        open val duration: Int?,
        val uiBookmarkData: UiBookmarkData?,
        open val purchaseStatus: String?,
        val favorite: Boolean) : Parcelable {
    /**
     * Reads must match writeToParcel field for field. id and name are forced non-null with !!, so
     * a parcel holding null in either position throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) UiBookmarkData.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(categoryId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeInt(if (underParentalControl) 1 else 0)
        // Nullable values use a presence flag: duration 90 writes 1 then 90, and null writes only
        // 0. The constructor reads the flag before deciding whether to read a value.
        duration?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // After flag 1 the bookmark writes its own fields inline. The constructor reads them back
        // through the bookmark's CREATOR at the same position.
        uiBookmarkData?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        parcel.writeString(purchaseStatus)
        parcel.writeInt(if (favorite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiTVodSubcategoryInnerItem> {
        override fun createFromParcel(parcel: Parcel): UiTVodSubcategoryInnerItem {
            return UiTVodSubcategoryInnerItem(parcel)
        }

        override fun newArray(size: Int): Array<UiTVodSubcategoryInnerItem?> {
            return arrayOfNulls(size)
        }
    }
}
