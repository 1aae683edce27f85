/*
 * Channel category kinds; the JSON names repeat the uppercase constant names, so matching is
 * exact.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

enum class ChannelCategoryType {
    @SerializedName("FAVORITES") FAVORITES,
    @SerializedName("ALL") ALL,
    @SerializedName("STANDARD") STANDARD,
    @SerializedName("MOSAIC") MOSAIC
}
