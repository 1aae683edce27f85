/*
 * Holds one scheduled show with its start and end times, air time, and flags for recording, time
 * shift and parental control. It is Parcelable: writeToParcel stores each field in declaration
 * order and createFromParcel reads them back in that same order. Booleans travel as ints, and the
 * two time bounds travel as longs.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiShowItem(val id: String,
                      val title: String,
                      val desc: String?,
                      val coverImage: String?,
                      val startTime: Long,
                      val airTime: Int,
                      val endTime: Long,
                      val recordable: Boolean,
                      var timeShiftable: Boolean,
                      var underParentalControl: Boolean) : Parcelable {
    /**
     * Returning 0 means no special objects, such as file descriptors, are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the argument order in createFromParcel. Any reordering on
     * one side alone misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(coverImage)
        parcel.writeLong(startTime)
        parcel.writeInt(airTime)
        parcel.writeLong(endTime)
        // Each flag is stored as 1 or 0 and rebuilt as true for any nonzero value.
        parcel.writeInt(if (recordable) 1 else 0)
        parcel.writeInt(if (timeShiftable) 1 else 0)
        parcel.writeInt(if (underParentalControl) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UiShowItem> {
        override fun createFromParcel(parcel: Parcel): UiShowItem {
            // Only desc and coverImage may come back null. The !! on id and title throws if null
            // was stored.
            return UiShowItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UiShowItem?> {
            return arrayOfNulls(size)
        }
    }
}
