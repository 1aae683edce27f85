package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Annotated strings match the constant names exactly, in upper case.
 */
enum class ChannelCategoryType {
    @pz1("FAVORITES") FAVORITES,
    @pz1("ALL") ALL,
    @pz1("STANDARD") STANDARD,
    @pz1("MOSAIC") MOSAIC
}
