/*
 * Models one channel category node, which lists its channels by id and may point to a parent
 * category.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * The JSON key type lands in categoryType. parentId is null when that key is absent. channelIds
 * holds id strings, not Channel objects.
 */
data class ChannelCategory(@SerializedName("id") val id: String,
                                    @SerializedName("name") val name: String,
                                    @SerializedName("parentId") val parentId: String?,
                                    @SerializedName("reorderable") val reorderable: Boolean,
                                    @SerializedName("resizable") val resizable: Boolean,
                                    @SerializedName("channelIds") val channelIds: List<String>,
                                    @SerializedName("leaf") val leaf: Boolean,
                                    @SerializedName("type") val categoryType: ChannelCategoryType)
