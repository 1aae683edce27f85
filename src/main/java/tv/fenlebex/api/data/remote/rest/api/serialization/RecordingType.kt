package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * A recording of one EPG program or of a series; the strings are those the recording requests send.
 */
enum class RecordingType {
    @pz1("epg") EPG,
    @pz1("series") SERIES,
}
