/*
 * Parcelable media-resource description that writes its fields in declaration order, with a nested
 * UiPurchaseInfo embedded inline. Creator reads them back in exactly the same sequence, so adding
 * or reordering a field means changing both methods together.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UIAdditionalMediaResources(
    val id: String,
    val is3d: Boolean,
    val purchaseInfo: UiPurchaseInfo,
    val quality: String,
    val subtitles: MutableList<String>,
    val audios: MutableList<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A boolean is stored as an int, 1 or 0, and is read back as `!= 0`.
        parcel.writeInt(if (is3d) 1 else 0)
        // Written inline with no null marker, so createFromParcel reads it straight from
        // UiPurchaseInfo.CREATOR at this same position.
        purchaseInfo.writeToParcel(parcel, 0)
        parcel.writeString(quality)
        parcel.writeStringList(subtitles)
        parcel.writeStringList(audios)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UIAdditionalMediaResources> {
        override fun createFromParcel(parcel: Parcel): UIAdditionalMediaResources {
            // The `!!` calls make a null string or list in the parcel throw rather than produce a
            // partial object.
            return UIAdditionalMediaResources(
                parcel.readString()!!,
                parcel.readInt() != 0,
                UiPurchaseInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<UIAdditionalMediaResources?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UIAdditionalMediaResources> = Creator()
    }
}
