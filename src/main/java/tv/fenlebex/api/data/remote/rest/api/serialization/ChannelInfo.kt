/*
 * Gson-mapped record of one channel's name, number, parental-hiding flag and optional audio and
 * subtitle languages.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" is read into channelId, and the two language fields are the only ones that may
 * be null.
 */
class ChannelInfo(
    @SerializedName("id")
    val channelId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nameChanged")
    val nameChanged: Boolean,
    @SerializedName("number")
    val number: Int,
    @SerializedName("numberChanged")
    val numberChanged: Boolean,
    @SerializedName("parentalHidden")
    val parentalHidden: Boolean,
    @SerializedName("audioLanguage")
    val audioLanguage: String?,
    @SerializedName("subtitleLanguage")
    val subtitleLanguage: String?
)
