package tv.fenlebex

import com.google.gson.annotations.SerializedName

/**
 * Data class, mapping JSON data describing VOD content to Java objects.
 */
data class VodContentResponse(
    @SerializedName("data") val vodContentData: VodContentData,
)
