package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The "id" key maps to channelId. The nameChanged and numberChanged flags sit beside the name and
 * number they refer to.
 */
class ChannelInfo(
    @pz1("id")
    val channelId: String,
    @pz1("name")
    val name: String,
    @pz1("nameChanged")
    val nameChanged: Boolean,
    @pz1("number")
    val number: Int,
    @pz1("numberChanged")
    val numberChanged: Boolean,
    @pz1("parentalHidden")
    val parentalHidden: Boolean,
    @pz1("audioLanguage")
    val audioLanguage: String?,
    @pz1("subtitleLanguage")
    val subtitleLanguage: String?
)
