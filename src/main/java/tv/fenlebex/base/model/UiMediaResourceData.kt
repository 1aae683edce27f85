/*
 * Describes one media resource with its source, duration, offset, optional descriptive strings and
 * a signOauth flag, and parcels it field by field. The read order in createFromParcel mirrors the
 * write order in writeToParcel, so adding or moving a field means changing both in step.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiMediaResourceData(
    val id:Int,
    val src:String,
    val duration:Int,
    val protocol:String?,
    val profiles:String?,
    val offset: Int,
    val capabilities:String?,
    val location:String?,
    val oTag:String?,
    val other:String?,
    val provider: String?,
    val signOauth: Boolean
): Parcelable {
    companion object CREATOR : Parcelable.Creator<UiMediaResourceData> {
        override fun createFromParcel(parcel: Parcel): UiMediaResourceData {
            // Arguments are read positionally in constructor order. UiMediaData calls this
            // directly for nested resources, with no presence marker in front.
            return UiMediaResourceData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UiMediaResourceData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(src)
        parcel.writeInt(duration)
        parcel.writeString(protocol)
        parcel.writeString(profiles)
        parcel.writeInt(offset)
        parcel.writeString(capabilities)
        parcel.writeString(location)
        parcel.writeString(oTag)
        parcel.writeString(other)
        parcel.writeString(provider)
        parcel.writeInt(if (signOauth) 1 else 0)
    }
}
