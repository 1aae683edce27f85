package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Each list is non-null, but only description may be null. Unlike MovieMetadata, the people fields
 * here are lists.
 */
class VideoDetails(
    @pz1("description")
    val description: String?,
    @pz1("directors")
    val directors: List<String>,
    @pz1("cast")
    val cast: List<String>,
    @pz1("writers")
    val writers: List<String>,
    @pz1("audios")
    val audios: List<String>,
    @pz1("subtitles")
    val subtitles: List<String>,
    @pz1("quality")
    val quality: String,
    @pz1("isThreeD")
    val isThreeD: Boolean
)
