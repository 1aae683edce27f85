/*
 * Parcelable snapshot of a media item for casting, including an optional list of UiMediaData.
 * writeToParcel and Creator.createFromParcel must read and write the same sequence. The sequence
 * is mediaID, the list block, two longs, five strings, streamType, then the trailer flag.
 * currentPosition is the only mutable field.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UICastMediaData(
    val mediaID: String,
    val mediaData: List<UiMediaData>?,
    val duration: Long,
    var currentPosition: Long,
    val mediaTitle: String?,
    val mediaSubTitle: String?,
    val mediaInfo: String?,
    val uiInternalMediaType: String,
    val imageUrl: String?,
    val streamType: Int,
    val isPlayingTrailer : Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaID)
        // The nullable list is encoded as a presence flag, then a count, then the elements. A list
        // of two writes 1, 2 and two items, while null writes only 0.
        if (mediaData != null) {
            parcel.writeInt(1)
            parcel.writeInt(mediaData.size)
            // The loop variable shadows the property, so inside the loop mediaData is a single
            // element.
            for (mediaData in mediaData) {
                mediaData.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(duration)
        parcel.writeLong(currentPosition)
        parcel.writeString(mediaTitle)
        parcel.writeString(mediaSubTitle)
        parcel.writeString(mediaInfo)
        parcel.writeString(uiInternalMediaType)
        parcel.writeString(imageUrl)
        parcel.writeInt(streamType)
        parcel.writeInt(if (isPlayingTrailer) 1 else 0)

    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UICastMediaData> {
        override fun createFromParcel(parcel: Parcel): UICastMediaData = UICastMediaData(parcel.readString()!!,
            if ((parcel.readInt() != 0)) {
                val size = parcel.readInt()
                val inputMediaData = ArrayList<UiMediaData>(size)
                // The loop counts down from size and reads one UiMediaData per pass; a count of 0
                // gives an empty list.
                var i = size
                while (i != 0) {
                    inputMediaData.add(UiMediaData.CREATOR.createFromParcel(parcel))
                    i--
                }
                inputMediaData
            } else null,
            parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString()!!, parcel.readString(), parcel.readInt(),
            parcel.readInt() != 0)

        override fun newArray(size: Int): Array<UICastMediaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UICastMediaData> = Creator()
    }
}
