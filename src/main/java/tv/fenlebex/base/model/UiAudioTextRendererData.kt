/*
 * Describes one audio or text entry, with its group and renderer indexes, and flattens it into a
 * Parcel field by field. UiAudioTextRendererWrapper writes and reads these records inline, so the
 * order here also fixes that wrapper's layout.
 */
package tv.fenlebex.base.model

import android.os.Parcel
import android.os.Parcelable

data class UiAudioTextRendererData(
    val id: Int,
    val name: String,
    val code: String,
    var enabled: Boolean,
    val groupIndex: Int,
    val rendererIndex: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeInt(id)
            it.writeString(name)
            it.writeString(code)
            // The flag is stored as the int 1 or 0, and the reader treats any non-zero int as
            // true.
            it.writeInt(if (enabled) 1 else 0)
            it.writeInt(groupIndex)
            it.writeInt(rendererIndex)
        }
    }

    class Creator : Parcelable.Creator<UiAudioTextRendererData> {
        override fun createFromParcel(source: Parcel): UiAudioTextRendererData = source.run {
            UiAudioTextRendererData(
                readInt(),
                readString()!!,
                readString()!!,
                readInt() != 0,
                readInt(),
                readInt()
            )
        }

        override fun newArray(size: Int): Array<UiAudioTextRendererData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiAudioTextRendererData> = Creator()
    }
}
