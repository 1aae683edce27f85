/*
 * Carries a media item's id, its playable and trailer resources, and optional extra and purchase
 * data across Android parcels. writeToParcel and createFromParcel must agree on field order. The
 * order is the id, then a counted list of resources, then three optional sections, each preceded
 * by a 1 or 0 presence int. The trailer list also carries its own count. UiMediaResourceData
 * writes and reads each resource itself.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiMediaData (
    val id:String,
    val mediaResources:List<UiMediaResourceData>,
    val trailerResources:List<UiMediaResourceData>?,
    val uiAdditionalMediaResources: UIAdditionalMediaResources?,
    var uiPurchasableMediaData: UiPurchasableMediaData? = null):Parcelable {

    /**
     * The companion is the CREATOR that Android looks up to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UiMediaData> {
        override fun createFromParcel(parcel: Parcel): UiMediaData {
            val id = parcel.readString()
            val mediaResources = mutableListOf<UiMediaResourceData>()
            // The count is read once when the range is built, so the loop reads exactly that many
            // resources; a count of 2 consumes two entries.
            for (i in 0 until parcel.readInt()) {
                mediaResources.add(UiMediaResourceData.createFromParcel(parcel))
            }
            // A 0 marker restores null rather than an empty list, while a present empty list
            // arrives as marker 1 followed by count 0.
            val trailerResources = if (parcel.readInt() != 0) {
                val trailerResources = mutableListOf<UiMediaResourceData>()
                for (i in 0 until parcel.readInt()) {
                    trailerResources.add(UiMediaResourceData.createFromParcel(parcel))
                }
                trailerResources
            } else {
                null
            }
            val uiAdditionalMediaResources = if (parcel.readInt() != 0) {
                UIAdditionalMediaResources.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val uiPurchasableMediaData = if (parcel.readInt() != 0) {
                UiPurchasableMediaData.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // id!! throws if the parcel held a null string where the id belongs.
            return UiMediaData(id!!, mediaResources, trailerResources, uiAdditionalMediaResources, uiPurchasableMediaData)
        }

        override fun newArray(size: Int): Array<UiMediaData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(mediaResources.size)
        mediaResources.forEach { it.writeToParcel(parcel, 0) }
        if (trailerResources != null) {
            parcel.writeInt(1)
            parcel.writeInt(trailerResources.size)
            trailerResources.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        if (uiAdditionalMediaResources != null) {
            parcel.writeInt(1)
            uiAdditionalMediaResources.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (uiPurchasableMediaData != null) {
            parcel.writeInt(1)
            // The var property cannot be smart-cast after the null check, hence the !!.
            uiPurchasableMediaData!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
