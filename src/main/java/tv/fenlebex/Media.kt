package tv.fenlebex

import tv.fenlebex.api.data.remote.gql.serialization.Quality
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource

import com.google.gson.annotations.SerializedName

/**
 * This model represents a video attached to a stream
 * @property id the media id
 * @property vodPurchaseInfo the information about the media vod purchase
 * @property audios the available audio languages
 * @property subtitles the available subtitles
 * @property quality the quality of the video
 * @property is3D flag indicating if a media is 3D
 * @property mediaResources the resources associated with the stream
 * @property trailerResources the trailer resources associated with the stream
 */
data class Media(
        @SerializedName("id") val id: String,
        @SerializedName("purchaseInfo") val vodPurchaseInfo: VodPurchaseInfo,
        @SerializedName("audios") val audios: List<String>,
        @SerializedName("subtitles") val subtitles: List<String>,
        @SerializedName("quality") val quality: Quality,
        @SerializedName("is3D") val is3D: Boolean,
        @SerializedName("mediaResources") val mediaResources: List<StreamSource>,
        @SerializedName("trailerResources") val trailerResources: List<StreamSource>
)
