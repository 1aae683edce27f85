package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The "imageUrl" key maps to pictureLink, which is var, the only field here that can be reassigned
 * after construction. The details and seriesInfo fields may be null.
 */
class ProgramItem(
    @pz1("id")
    val id: String,
    @pz1("details")
    val details: MovieMetadata?,
    @pz1("duration")
    val duration: Int,
    @pz1("start")
    val start: Long,
    @pz1("title")
    val title: String,
    @pz1("imageUrl")
    var pictureLink: String?,
    @pz1("channelId")
    val channelId: String,
    @pz1("ageRating")
    val ageRating: Int,
    @pz1("recordable")
    val recordable: Boolean,
    @pz1("barred")
    val barred: Boolean,
    @pz1("seriesInfo")
    val seriesInfo: EpisodeInfo?,
    @pz1("backgroundImageUrl")
    val backgroundImageUrl:String?
)
