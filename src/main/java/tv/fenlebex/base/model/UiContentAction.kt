/*
 * Describes one action offered for a content item and makes it Parcelable: an option key, title,
 * normal and selected icon resource ids, a selection flag, whether further input is needed, and a
 * sort position. writeToParcel writes seven values in field order, and Creator.createFromParcel
 * reads them back in that same order, so adding or moving a field means editing both.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiContentAction(
    val contentOption : String,
    val title : String,
    val icon : Int,
    val selectedIcon : Int,
    var isSelected : Boolean,
    val requiresFurtherAction : Boolean,
    val sortPos:Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentOption)
        parcel.writeString(title)
        parcel.writeInt(icon)
        parcel.writeInt(selectedIcon)
        // Booleans travel as ints: true is written as 1 and false as 0, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (requiresFurtherAction) 1 else 0)
        parcel.writeInt(sortPos)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UiContentAction> {

        override fun createFromParcel(parcel: Parcel): UiContentAction {
            return UiContentAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<UiContentAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiContentAction> = Creator()
    }
}
