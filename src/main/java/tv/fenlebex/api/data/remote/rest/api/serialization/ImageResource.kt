/*
 * Describes one image by numeric id, with an optional name and link and its width and height.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * width and height are non-null Int, so a missing size reads as 0.
 */
data class ImageResource(@SerializedName("id") val id: Long,
                                  @SerializedName("name") val name: String?,
                                  @SerializedName("link") val link: String?,
                                  @SerializedName("width") val width: Int,
                                  @SerializedName("height") val height: Int)
