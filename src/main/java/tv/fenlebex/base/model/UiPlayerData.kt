/*
 * Carries the data the player needs to start playback of one item and passes it between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any change to one method must
 * be mirrored in the other. Booleans travel as ints, and each nullable non-string value is
 * preceded by an int flag: 1 when present, 0 when null.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable
import tv.fenlebex.base.type.Screen

data class UiPlayerData(
    var uiMediaData: List<UiMediaData>?,
    var contentID: String,
    var mediaTitle: String?,
    val mediaSubTitle: String?,
    val channelName: String?,
    val programName: String?,
    val poster: String?,
    var startTime: Long,
    val airTime: Long,
    var endTime: Long,
    var underParentalControl: Boolean,
    var uiInternalMediaType: String,
    val channelType: String?,
    var broadcasting: Boolean,
    val pauseAndResume: Boolean,
    var isLandscape: Boolean?,
    val timeshiftable: Boolean,
    val channelID: String?,
    val channelUid: String?,
    var programID: String?,
    var isPlayingTrailer: Boolean,
    val baseUrl: String,
    val uiVodDetails: UiVodDetails?,
    val fullScreenSwitchEnabled: Boolean,
    val purchaseStatus: String?,
    var uiProgramDetails: UiProgramDetails?,
    var startOver: Boolean?,
    var playFromBookmark: Boolean?,
    val screenPlayoutRequestedFrom: Screen? = null,
) : Parcelable {
    /**
     * The companion is named CREATOR so that Android can find it as the static CREATOR field when
     * it rebuilds this object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UiPlayerData> {
        override fun createFromParcel(parcel: Parcel): UiPlayerData {
            return UiPlayerData(
                uiMediaData = if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    mutableListOf<UiMediaData>().apply {
                        repeat(count) { add(UiMediaData.CREATOR.createFromParcel(parcel)) }
                    }
                } else null,
                contentID = parcel.readString()!!,
                mediaTitle = parcel.readString(),
                mediaSubTitle = parcel.readString(),
                channelName = parcel.readString(),
                programName = parcel.readString(),
                poster = parcel.readString(),
                startTime = parcel.readLong(),
                airTime = parcel.readLong(),
                endTime = parcel.readLong(),
                underParentalControl = parcel.readInt() != 0,
                uiInternalMediaType = parcel.readString()!!,
                channelType = parcel.readString(),
                broadcasting = parcel.readInt() != 0,
                pauseAndResume = parcel.readInt() != 0,
                isLandscape = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                timeshiftable = parcel.readInt() != 0,
                channelID = parcel.readString(),
                channelUid = parcel.readString(),
                programID = parcel.readString(),
                isPlayingTrailer = parcel.readInt() != 0,
                baseUrl = parcel.readString()!!,
                uiVodDetails = if (parcel.readInt() != 0) UiVodDetails.CREATOR.createFromParcel(parcel) else null,
                fullScreenSwitchEnabled = parcel.readInt() != 0,
                purchaseStatus = parcel.readString(),
                uiProgramDetails = if (parcel.readInt() != 0) UiProgramDetails.CREATOR.createFromParcel(parcel) else null,
                startOver = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                playFromBookmark = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                screenPlayoutRequestedFrom = if (parcel.readInt() != 0) Screen.valueOf(parcel.readString()!!) else null,
            )
        }

        /**
         * Android uses this to allocate typed arrays of this class; the slots start as null.
         */
        override fun newArray(size: Int): Array<UiPlayerData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the presence flag 1, then the size, then each element. A null list writes only 0,
        // which keeps null distinct from an empty list.
        uiMediaData?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each element writes its own fields inline, and createFromParcel reads them back with
            // UiMediaData.CREATOR in the same sequence.
            it.forEach { mediaData ->
                mediaData.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(contentID)
        parcel.writeString(mediaTitle)
        parcel.writeString(mediaSubTitle)
        parcel.writeString(channelName)
        parcel.writeString(programName)
        parcel.writeString(poster)
        parcel.writeLong(startTime)
        parcel.writeLong(airTime)
        parcel.writeLong(endTime)
        parcel.writeInt(if (underParentalControl) 1 else 0)
        parcel.writeString(uiInternalMediaType)
        parcel.writeString(channelType)
        parcel.writeInt(if (broadcasting) 1 else 0)
        parcel.writeInt(if (pauseAndResume) 1 else 0)
        // Writes the same two-int layout that createFromParcel expects for isLandscape, startOver
        // and playFromBookmark.
        isLandscape?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (timeshiftable) 1 else 0)
        parcel.writeString(channelID)
        parcel.writeString(channelUid)
        parcel.writeString(programID)
        parcel.writeInt(if (isPlayingTrailer) 1 else 0)
        parcel.writeString(baseUrl)
        // The nested details object writes its fields directly after the flag. The reader must
        // consume exactly the same number of values, or every field after it is misread.
        uiVodDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (fullScreenSwitchEnabled) 1 else 0)
        parcel.writeString(purchaseStatus)
        uiProgramDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        startOver?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        playFromBookmark?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The name is written instead of the ordinal, so reordering Screen constants keeps the
        // value intact, but renaming a constant breaks reading of parcels already written.
        screenPlayoutRequestedFrom?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }
}
