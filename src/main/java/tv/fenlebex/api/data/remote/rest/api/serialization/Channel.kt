/*
 * Models one channel record as Gson maps it from JSON: its identity, flags for which playback and
 * recording features apply, artwork links and two lists of stream sources.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * ageRating is the only var, so changing it after parsing also changes equals and hashCode.
 * streams and pipStreams are internal, so they are visible only inside this module. Gson builds
 * the object without running this constructor, so a missing Boolean or Int key is left at false or
 * 0. id is non-null while uid may be null.
 */
data class Channel(@SerializedName("id") val id: String,
                            @SerializedName("uid") val uid: String?,
                            @SerializedName("name") val name: String,
                            @SerializedName("number") val number: Int,
                            @SerializedName("type") val type: ChannelType?,
                            @SerializedName("hd") val hd: Boolean,
                            @SerializedName("broadcasting") val broadcasting: Boolean,
                            @SerializedName("activated") val activated: Long?,
                            @SerializedName("deactivated") val deactivated: Long?,
                            @SerializedName("programRecordable") val programRecordable: Boolean,
                            @SerializedName("timeshift") val timeshift: Boolean,
                            @SerializedName("pauseAndResume") val pauseAndResume: Boolean,
                            @SerializedName("instantRecordable") val instantRecordable: Boolean,
                            @SerializedName("voidEpgPopup") val voidEpgPopup: Boolean,
                            @SerializedName("ageRating") var ageRating: Int,
                            @SerializedName("icon") val icon: String?,
                            @SerializedName("poster") val poster: String?,
                            @SerializedName("localRecordable") val localRecordable: Boolean,
                            @SerializedName("streams") internal val streams: List<StreamSource>,
                            @SerializedName("pipStreams") internal val pipStreams: List<StreamSource>)
