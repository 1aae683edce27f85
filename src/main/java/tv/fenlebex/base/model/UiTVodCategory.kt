/*
 * Holds a category id, title and optional poster, and is Parcelable. writeToParcel stores the
 * three strings in order and createFromParcel reads them back the same way.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiTVodCategory (val id : String,
                           val title : String,
                           val poster : String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(poster)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiTVodCategory> {
        /**
         * A null poster is kept as null. A null id or title makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): UiTVodCategory {
            return UiTVodCategory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<UiTVodCategory?> {
            return arrayOfNulls(size)
        }
    }
}
