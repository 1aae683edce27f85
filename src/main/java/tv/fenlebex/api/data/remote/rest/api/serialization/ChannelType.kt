package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * MOSAIC here is annotated lower-case "mosaic", unlike ChannelCategoryType.MOSAIC's upper-case
 * string.
 */
enum class ChannelType {
    @pz1("video")
    VIDEO,
    @pz1("audio")
    AUDIO,
    @pz1("mosaic")
    MOSAIC
}
