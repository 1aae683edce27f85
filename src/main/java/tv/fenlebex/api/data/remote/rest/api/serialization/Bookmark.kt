package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * contentUid, offset and type are always present. created and the language and device fields may
 * be null, so readers need fallbacks for them.
 */
data class Bookmark(@pz1("contentUid") val contentUid: String,
                             @pz1("audioLanguage") val audioLanguage: String?,
                             @pz1("created") val created: Long?,
                             @pz1("deviceDescription") val deviceDescription: String?,
                             @pz1("offset") val offset: Long,
                             @pz1("subtitleLanguage") val subtitleLanguage: String?,
                             @pz1("type") val type: BookmarkType)
