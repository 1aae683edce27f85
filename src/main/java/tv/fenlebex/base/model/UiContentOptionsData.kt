/*
 * Bundles the context that content options apply to into one Parcelable: an optional channel id,
 * optional program or VOD details and an internal media type. writeToParcel and
 * Creator.createFromParcel share a fixed layout of channel id, a presence flag with the program
 * details, a presence flag with the VOD details, and then the media type.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiContentOptionsData (
        // channel related
        val channelID : String?,

        // program related
        val uiProgramDetails: UiProgramDetails?,

        // vod related
        val uiVodDetails: UiVodDetails?,

        var uiInternalMediaType : String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelID)

        uiProgramDetails?.apply {
            // A 1 before the nested details, or a lone 0 when they are null, tells the reader
            // whether to call UiProgramDetails.CREATOR or to use null.
            parcel.writeInt(1)
            uiProgramDetails.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }

        uiVodDetails?.apply {
            parcel.writeInt(1)
            uiVodDetails.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(uiInternalMediaType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UiContentOptionsData> {

        override fun createFromParcel(parcel: Parcel): UiContentOptionsData {
            return UiContentOptionsData(
                    parcel.readString(),
                    if (parcel.readInt() != 0) UiProgramDetails.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) UiVodDetails.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UiContentOptionsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiContentOptionsData> = Creator()
    }
}
