/*
 * Describes one device in the user's device list and makes it parcelable. writeToParcel and the
 * parcel constructor use the same five-field order, with the boolean stored as 1 or 0.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiUserDevice(
        val id: String,
        val type: String,
        val description: String?,
        val isCurrentDevice: Boolean,
        var isCurrentDeviceLabel: String?) : Parcelable {
    /**
     * id and type are read with !!, so a parcel holding null in either position throws;
     * description and label may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(description)
        parcel.writeInt(if (isCurrentDevice) 1 else 0)
        parcel.writeString(isCurrentDeviceLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiUserDevice> {
        override fun createFromParcel(parcel: Parcel): UiUserDevice {
            return UiUserDevice(parcel)
        }

        override fun newArray(size: Int): Array<UiUserDevice?> {
            return arrayOfNulls(size)
        }
    }
}
