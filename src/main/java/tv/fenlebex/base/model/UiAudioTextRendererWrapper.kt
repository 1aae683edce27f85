/*
 * Bundles the audio and text lists of UiAudioTextRendererData into one Parcelable. Each list is
 * written as its size followed by that many records laid out by
 * UiAudioTextRendererData.writeToParcel. createFromParcel reads the two blocks back in the same
 * order.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiAudioTextRendererWrapper(
    val audioRendererData: List<UiAudioTextRendererData>,
    val textRendererData: List<UiAudioTextRendererData>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Elements are written inline without a class name, so the reader must already know
            // their type. For 2 audio entries and 1 text entry the parcel holds 2, two records, 1,
            // one record.
            writeInt(audioRendererData.size)
            audioRendererData.forEach { _audioData ->
                _audioData.writeToParcel(this, 0)
            }
            writeInt(textRendererData.size)
            textRendererData.forEach { _textData ->
                _textData.writeToParcel(this, 0)
            }
        }
    }

    class Creator : Parcelable.Creator<UiAudioTextRendererWrapper> {
        override fun createFromParcel(source: Parcel): UiAudioTextRendererWrapper {
            var size = source.readInt()
            // The list is sized from the count just read, so it needs no regrowth. The loop counts
            // down to zero, so a count of 0 reads nothing.
            val audioRendererDataList: MutableList<UiAudioTextRendererData> = ArrayList(size)
            while (size != 0) {
                UiAudioTextRendererData.CREATOR.createFromParcel(source)?.let {
                    audioRendererDataList.add(it)
                }
                --size
            }

            var size1 = source.readInt()
            val textRendererDataList: MutableList<UiAudioTextRendererData> = ArrayList(size1)
            while (size1 != 0) {
                UiAudioTextRendererData.CREATOR.createFromParcel(source)?.let {
                    textRendererDataList.add(it)
                }
                --size1
            }
            return UiAudioTextRendererWrapper(
                audioRendererDataList,
                textRendererDataList
            )
        }

        override fun newArray(size: Int): Array<UiAudioTextRendererWrapper?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiAudioTextRendererWrapper> = Creator()
    }
}
