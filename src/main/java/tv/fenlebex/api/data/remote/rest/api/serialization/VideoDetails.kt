/*
 * Gson-mapped details of a video: an optional description, credit, audio and subtitle lists, a
 * quality string and a 3D flag.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * Unlike MovieMetadata, credits here are lists of names rather than single strings.
 */
class VideoDetails(
    @SerializedName("description")
    val description: String?,
    @SerializedName("directors")
    val directors: List<String>,
    @SerializedName("cast")
    val cast: List<String>,
    @SerializedName("writers")
    val writers: List<String>,
    @SerializedName("audios")
    val audios: List<String>,
    @SerializedName("subtitles")
    val subtitles: List<String>,
    @SerializedName("quality")
    val quality: String,
    @SerializedName("isThreeD")
    val isThreeD: Boolean
)
