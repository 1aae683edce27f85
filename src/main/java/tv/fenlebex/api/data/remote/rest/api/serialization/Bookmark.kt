/*
 * Describes a saved playback position for one content item, as Gson maps it from JSON.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * Only contentUid, offset and type are non-null. The audio language, subtitle language, device
 * description and creation time are nullable and read as null when their keys are absent.
 */
data class Bookmark(@SerializedName("contentUid") val contentUid: String,
                             @SerializedName("audioLanguage") val audioLanguage: String?,
                             @SerializedName("created") val created: Long?,
                             @SerializedName("deviceDescription") val deviceDescription: String?,
                             @SerializedName("offset") val offset: Long,
                             @SerializedName("subtitleLanguage") val subtitleLanguage: String?,
                             @SerializedName("type") val type: BookmarkType)
