/*
 * Holds one channel's display data and converts it to and from an Android Parcel, so it can move
 * between components. writeToParcel and the CREATOR handle the fields in one fixed order, and both
 * must change together because a Parcel carries no field names.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiMobileChannel(
    val id: String,
    var channelNumber: Int,
    var name: String?,
    var icon: String?,
    val number: Int,
    var uiShowItem: UiShowItem?,
    val type: String,
    var underParentalControl: Boolean,
    val broadcasting: Boolean,
    val pauseAndResume: Boolean,
    var timeshiftable: Boolean,
    var favorite: Boolean,
    var uid: String,
    var purchaseStatus: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(channelNumber)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(number)
        // The property is copied to a local because it is a var and a smart cast needs a stable
        // value; the 1 or 0 marker tells the reader whether a nested UiShowItem follows.
        val uiShowItem = this.uiShowItem
        if (uiShowItem != null) {
            parcel.writeInt(1)
            uiShowItem.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (underParentalControl) 1 else 0)
        parcel.writeInt(if (broadcasting) 1 else 0)
        parcel.writeInt(if (pauseAndResume) 1 else 0)
        parcel.writeInt(if (timeshiftable) 1 else 0)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(uid)
        parcel.writeString(purchaseStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiMobileChannel> {
        override fun createFromParcel(parcel: Parcel): UiMobileChannel {
            return UiMobileChannel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() != 0) UiShowItem.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UiMobileChannel?> {
            return arrayOfNulls(size)
        }
    }
}
