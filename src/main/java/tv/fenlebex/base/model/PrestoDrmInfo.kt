/*
 * Parcelable holder for a session id and user id pair that is written and read as two strings in a
 * fixed order.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class PrestoDrmInfo(
    val sessionId: String,
    val userId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrestoDrmInfo> {
        override fun createFromParcel(parcel: Parcel): PrestoDrmInfo {
            // Reads must follow the write order, with sessionId first; either `!!` throws if the
            // parcel held a null string.
            return PrestoDrmInfo(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrestoDrmInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrestoDrmInfo> = Creator()
    }
}
