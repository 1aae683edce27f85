package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * Data class, mapping JSON data describing VOD content to Java objects.
 */
data class VodContentResponse(
    @pz1("data") val vodContentData: VodContentData,
)
