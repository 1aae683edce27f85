package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The property categoryType is read from the key "type". parentId is nullable, while channelIds is
 * a required list that may be empty.
 */
data class ChannelCategory(@pz1("id") val id: String,
                                    @pz1("name") val name: String,
                                    @pz1("parentId") val parentId: String?,
                                    @pz1("reorderable") val reorderable: Boolean,
                                    @pz1("resizable") val resizable: Boolean,
                                    @pz1("channelIds") val channelIds: List<String>,
                                    @pz1("leaf") val leaf: Boolean,
                                    @pz1("type") val categoryType: ChannelCategoryType)
