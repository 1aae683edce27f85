package tv.fenlebex.api.data.remote.rest.api.serialization

import unnamed.pz1

/**
 * Annotated strings match the constant names exactly, in upper case.
 */
enum class ChannelCategoryType {
    @pz1("FAVORITES") FAVORITES,
    @pz1("ALL") ALL,
    @pz1("STANDARD") STANDARD,
    @pz1("MOSAIC") MOSAIC
}
