/*
 * Carries a validity period plus an optional server address and name, parcelled as a long followed
 * by two strings.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class VerimatrixDrmInfo(
        val validPeriod: Long,
        val licenseServerUrl: String?,
        val companyName: String?
) : Parcelable {
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<VerimatrixDrmInfo> {
        /**
         * Reads the long and then the two nullable strings, in the order writeToParcel writes
         * them; either string may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = VerimatrixDrmInfo(parcel.readLong(), parcel.readString(),
        parcel.readString())
        override fun newArray(size: Int): Array<VerimatrixDrmInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(validPeriod)
        dest.writeString(licenseServerUrl)
        dest.writeString(companyName)
    }


}
