/*
 * Carries one ad's type, url, duration and impression links between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must walk the fields in the same order,
 * because the parcel holds no field names.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiAd(
    val type: String,
    val url: String,
    val duration: Long,
    val logImpressionLinks: List<String>,
    var screenPlacementId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            writeString(url)
            writeLong(duration)
            writeStringList(logImpressionLinks)
            writeString(screenPlacementId)
        }
    }

    class Creator : Parcelable.Creator<UiAd> {
        /**
         * type and url are read with !! because writeToParcel always writes them non-null. Only
         * screenPlacementId may come back null.
         */
        override fun createFromParcel(source: Parcel): UiAd = source.run {
            UiAd(
                readString()!!,
                readString()!!,
                readLong(),
                createStringArrayList()!!,
                readString()
            )
        }

        override fun newArray(size: Int): Array<UiAd?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiAd> = Creator()
    }
}
