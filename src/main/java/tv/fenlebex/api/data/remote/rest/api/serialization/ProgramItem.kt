/*
 * Gson-mapped schedule entry for one program on a channel, with optional MovieMetadata details and
 * EpisodeInfo series data.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "imageUrl" fills pictureLink, which is var and so can be replaced after parsing;
 * duration is an Int while start is a Long.
 */
class ProgramItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("details")
    val details: MovieMetadata?,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("start")
    val start: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    var pictureLink: String?,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("ageRating")
    val ageRating: Int,
    @SerializedName("recordable")
    val recordable: Boolean,
    @SerializedName("barred")
    val barred: Boolean,
    @SerializedName("seriesInfo")
    val seriesInfo: EpisodeInfo?,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl:String?
)
