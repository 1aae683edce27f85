/*
 * Records an offset for a content uid as a Parcelable, with an optional creation time plus
 * optional device and language strings. UiBookmarkType writes itself last and is read last through
 * its CREATOR, so both sides must keep it in that final slot.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiBookmarkData(
    val contentUid: String,
    val offset: Long,
    val created: Long?,
    val deviceDescription: String?,
    val audioLanguage: String?,
    val subtitleLanguage: String?,
    val type: UiBookmarkType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(contentUid)
            writeLong(offset)
            // writeLong cannot store null, so a flag int comes first. If created is 1000, the
            // parcel gets 1 then 1000; if it is null, only 0 is written. The reader reads the long
            // only after a non-zero flag.
            if (created != null) {
                writeInt(1)
                writeLong(created)
            } else {
                writeInt(0)
            }
            writeString(deviceDescription)
            writeString(audioLanguage)
            writeString(subtitleLanguage)
            type.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<UiBookmarkData> {
        override fun createFromParcel(source: Parcel): UiBookmarkData = source.run {
            UiBookmarkData(
                readString()!!,
                readLong(),
                if (readInt() != 0) readLong() else null,
                readString(),
                readString(),
                readString(),
                UiBookmarkType.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<UiBookmarkData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiBookmarkData> = Creator()
    }
}
