package tv.fenlebex

import tv.fenlebex.api.data.remote.gql.serialization.Quality
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource

import com.google.gson.annotations.SerializedName as JsonKey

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
        @JsonKey("id") val id: String,
        @JsonKey("purchaseInfo") val vodPurchaseInfo: VodPurchaseInfo,
        @JsonKey("audios") val audios: List<String>,
        @JsonKey("subtitles") val subtitles: List<String>,
        @JsonKey("quality") val quality: Quality,
        @JsonKey("is3D") val is3D: Boolean,
        @JsonKey("mediaResources") val mediaResources: List<StreamSource>,
        @JsonKey("trailerResources") val trailerResources: List<StreamSource>
)
