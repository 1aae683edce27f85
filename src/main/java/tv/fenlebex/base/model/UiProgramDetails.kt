/*
 * Carries one program's details to the UI and packs them into an Android Parcel by hand.
 * writeToParcel writes every field in constructor order, and Creator.createFromParcel reads them
 * back in that same order. Any field that is added, removed or moved must therefore change in both
 * places at once. Booleans travel as the ints 1 or 0, and the nullable releaseDate travels as a
 * presence flag before its value.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiProgramDetails(
        val id: String,
        val title: String,
        val description: String?,
        val coverImage: String?,
        val directors: String?,
        val cast: String?,
        val genres: List<String>?,
        val duration: Long,
        var underParentalControl: Boolean,
        var channelName: String?,
        val startTime: Long,
        val endTime: Long,
        val recordable: Boolean,
        val releaseDate: Int?,
        val country: List<String>?,
        val externalUrl: String?,
        val seriesOriginUid: String?,
        val programSource: String
        , val isProgramTimeshiftAble: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(coverImage)
        parcel.writeString(directors)
        parcel.writeString(cast)
        parcel.writeStringList(genres)
        parcel.writeLong(duration)
        parcel.writeInt(if (underParentalControl) 1 else 0)
        parcel.writeString(channelName)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(if (recordable) 1 else 0)

        // A null releaseDate writes only 0. A value such as 2019 writes 1 and then 2019. The
        // reader reads the second int only after a nonzero flag, which keeps every later field
        // aligned.
        releaseDate?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeStringList(country)
        parcel.writeString(externalUrl)
        parcel.writeString(seriesOriginUid)
        parcel.writeString(programSource)
        parcel.writeInt(if (isProgramTimeshiftAble) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UiProgramDetails> {
        /**
         * id, title and programSource are unwrapped with !!, so a parcel holding null in any of
         * those slots throws on read. The lists genres and country may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = UiProgramDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<UiProgramDetails?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UiProgramDetails> = Creator()
    }
}
