/*
 * Holds one selectable video quality entry with its group index, and parcels it as two strings, a
 * 1/0 flag and an int.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiVideoQualityRendererData(
        val id: String,
        var name: String,
        var enabled: Boolean,
        val groupIndex: Int) : Parcelable {
    /**
     * The order must stay id, name, enabled, groupIndex to match writeToParcel. enabled is true
     * for any nonzero int read back.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(groupIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiVideoQualityRendererData> {
        override fun createFromParcel(parcel: Parcel): UiVideoQualityRendererData {
            return UiVideoQualityRendererData(parcel)
        }

        override fun newArray(size: Int): Array<UiVideoQualityRendererData?> {
            return arrayOfNulls(size)
        }
    }
}
