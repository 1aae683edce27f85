/*
 * Models a recording as a subcategory inner item. It passes title on as the name, and sends null,
 * null and false for the second argument, the bookmark data and the favorite flag. It also writes
 * itself to a Parcel field by field, and createFromParcel rebuilds it by reading those fields back
 * in the same order.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiRecording (
                        override val id: String,
                        val title: String,
                        override var underParentalControl: Boolean,
                        override val image: String?,
                        val channelName:String?,
                        val start: Long ,
                        var isInStateForSelection : Boolean,
                        var isSelected : Boolean,
                        override val duration: Int?,
                        val end:Long,
                        override val purchaseStatus: String?,
                        val channelId : String,
                        val programId : String) : UiTVodSubcategoryInnerItem(
        id, null, name = title,
        image = image,
        underParentalControl = underParentalControl, duration = duration, uiBookmarkData = null,
        purchaseStatus = purchaseStatus, favorite = false), Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly, because Parcel has no
     * field names and a mismatch shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Booleans are stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (underParentalControl) 1 else 0)
        parcel.writeString(image)
        parcel.writeString(channelName)
        parcel.writeLong(start)
        parcel.writeInt(if (isInStateForSelection) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        // The nullable duration is stored as a presence flag followed by the value. For example,
        // null writes just 0, while 90 writes 1 and then 90.
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(end)
        parcel.writeString(purchaseStatus)
        parcel.writeString(channelId)
        parcel.writeString(programId)
    }

    companion object CREATOR : Parcelable.Creator<UiRecording> {
        override fun createFromParcel(parcel: Parcel): UiRecording {
            // The !! on id, title, channelId and programId throws if the parcel holds null there.
            // Those properties are non-null, so writeToParcel never stores null for them.
            return UiRecording(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    // a leading flag tells whether a duration value follows
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UiRecording?> {
            return arrayOfNulls(size)
        }
    }
}
