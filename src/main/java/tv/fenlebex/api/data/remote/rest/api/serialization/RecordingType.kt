package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * A recording of one EPG program or of a series; the strings are those the recording requests send.
 */
enum class RecordingType {
    @SerializedName("epg") EPG,
    @SerializedName("series") SERIES,
}
