package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * width and height are non-null Ints, while name and link may be null, so an image can have size
 * but no link.
 */
data class ImageResource(@pz1("id") val id: Long,
                                  @pz1("name") val name: String?,
                                  @pz1("link") val link: String?,
                                  @pz1("width") val width: Int,
                                  @pz1("height") val height: Int)
