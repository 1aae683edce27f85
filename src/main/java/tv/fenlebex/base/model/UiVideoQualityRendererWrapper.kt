/*
 * Parcels a whole list of quality entries by writing its size and then each entry's own fields.
 * createFromParcel rebuilds the list from that count.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiVideoQualityRendererWrapper(
        val videoQualityRendererData: List<UiVideoQualityRendererData>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many entries to consume; no per-entry null
        // flag is written.
        parcel.writeInt(videoQualityRendererData.size)
        videoQualityRendererData.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiVideoQualityRendererWrapper> {
        override fun createFromParcel(parcel: Parcel): UiVideoQualityRendererWrapper {
            // This holds the entry count: 3 means three consecutive entry reads, and 0 gives an
            // empty list.
            val videoQualityRendererData = parcel.readInt()
            val videoQualityRendererWrapperList = ArrayList<UiVideoQualityRendererData>(videoQualityRendererData)
            for (i in 0 until videoQualityRendererData) {
                videoQualityRendererWrapperList.add(UiVideoQualityRendererData.createFromParcel(parcel))
            }
            return UiVideoQualityRendererWrapper(videoQualityRendererWrapperList)
        }

        override fun newArray(size: Int): Array<UiVideoQualityRendererWrapper?> {
            return arrayOfNulls(size)
        }
    }

}
