/*
 * Carries a channel's id, number, name, icon and per-user hidden flag through an Android Parcel;
 * writing and reading use the same five-field order.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiParentalHiddenChannel(
    val id: String,
    val number: Int,
    val name: String,
    var icon: String?,
    var parentalHiddenForUser: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(number)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(if (parentalHiddenForUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiParentalHiddenChannel> {
        override fun createFromParcel(parcel: Parcel): UiParentalHiddenChannel {
            return UiParentalHiddenChannel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UiParentalHiddenChannel?> {
            return arrayOfNulls(size)
        }
    }
}
