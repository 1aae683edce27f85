package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * ageRating is the only var, so it alone can be changed after construction. streams and pipStreams
 * are non-null lists, though either may be empty. activated and deactivated are nullable
 * timestamps.
 */
data class Channel(@pz1("id") val id: String,
                            @pz1("uid") val uid: String?,
                            @pz1("name") val name: String,
                            @pz1("number") val number: Int,
                            @pz1("type") val type: ChannelType?,
                            @pz1("hd") val hd: Boolean,
                            @pz1("broadcasting") val broadcasting: Boolean,
                            @pz1("activated") val activated: Long?,
                            @pz1("deactivated") val deactivated: Long?,
                            @pz1("programRecordable") val programRecordable: Boolean,
                            @pz1("timeshift") val timeshift: Boolean,
                            @pz1("pauseAndResume") val pauseAndResume: Boolean,
                            @pz1("instantRecordable") val instantRecordable: Boolean,
                            @pz1("voidEpgPopup") val voidEpgPopup: Boolean,
                            @pz1("ageRating") var ageRating: Int,
                            @pz1("icon") val icon: String?,
                            @pz1("poster") val poster: String?,
                            @pz1("localRecordable") val localRecordable: Boolean,
                            @pz1("streams") internal val streams: List<StreamSource>,
                            @pz1("pipStreams") internal val pipStreams: List<StreamSource>)
