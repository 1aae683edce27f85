/*
 * Channel media kinds, serialized under the lowercase names video, audio and mosaic.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class ChannelType {
    @SerializedName("video")
    VIDEO,
    @SerializedName("audio")
    AUDIO,
    @SerializedName("mosaic")
    MOSAIC
}
