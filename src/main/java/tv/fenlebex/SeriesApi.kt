package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ContentInfoRef
import tv.fenlebex.api.data.remote.rest.api.serialization.Page
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail

import retrofit2.http.DELETE as d14
import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.POST as q14
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14

/**
 * Every {name} in a path is paired with the parameter annotated with that same name, so both sides
 * must be renamed together.
 */
interface SeriesApi {
    @h14("/restapi/rest/{regionId}/content/media")
    fun getMediaContent(@u14("regionId") regionId:String, @w14 params: Map<String, String>):oz3<Page<ContentInfoRef>>

    /**
     * Takes no params map, unlike most calls here; getEpisode and getNextEpisode are the same.
     */
    @h14("/restapi/rest/{regionId}/series/{seriesId}/episodes/first")
    fun getFirstEpisode(@u14("regionId") regionId:String, @u14("seriesId") seriesId:String):oz3<SeriesEpisode>

    /**
     * Get, add and remove share this series favourite path and differ only by annotation. The
     * result type here is Unit, carrying no content.
     */
    @h14("/restapi/rest/{regionId}/{userId}/series/favourites/{seriesId}")
    fun getFavouriteSeries(@u14("regionId") regionId:String, @u14("userId") userId:String, @u14("seriesId") seriesId:String):oz3<Unit>

    @q14("/restapi/rest/{regionId}/{userId}/series/favourites/{seriesId}")
    fun addFavouriteSeries(@u14("regionId") regionId:String, @u14("userId") userId:String, @u14("seriesId") seriesId:String, @w14 params: Map<String, String>):oz3<Unit>

    /**
     * Favourite calls carry userId in the path, while catalogue calls need only regionId.
     */
    @h14("/restapi/rest/{regionId}/{userId}/series/seasons/favourites")
    fun getFavouriteSeasons(@u14("regionId") regionId:String, @u14("userId") userId:String, @w14 params: Map<String, String>):oz3<fz1>

    @h14("/restapi/rest/{regionId}/series/episodes/{episodeId}")
    fun getEpisode(@u14("regionId") regionId:String, @u14("episodeId") episodeId:String):oz3<SeriesEpisode>

    /**
     * Seasons follow the same pattern: get, add and remove share this path and differ in
     * annotation and in whether a params map is passed.
     */
    @h14("/restapi/rest/{regionId}/{userId}/series/seasons/favourites/{seasonId}")
    fun getFavouriteSeason(@u14("regionId") regionId:String, @u14("userId") userId:String, @u14("seasonId") seasonId:String):oz3<Unit>

    @q14("/restapi/rest/{regionId}/{userId}/series/seasons/favourites/{seasonId}")
    fun addFavouriteSeason(@u14("regionId") regionId:String, @u14("userId") userId:String, @u14("seasonId") seasonId:String, @w14 params: Map<String, String>):oz3<Unit>

    @h14("/restapi/rest/{regionId}/series/seasons/{seasonId}/episodes")
    fun getSeasonEpisodes(@u14("regionId") regionId:String, @u14("seasonId") seasonId:String, @w14 params: Map<String, String>):oz3<fz1>

    @h14("/restapi/rest/{regionId}/series")
    fun getSeries(@u14("regionId") regionId:String, @w14 params: Map<String, String>):oz3<fz1>

    @h14("/restapi/rest/{regionId}/series/episodes/{episodeId}/next")
    fun getNextEpisode(@u14("regionId") regionId:String, @u14("episodeId") episodeId:String):oz3<SeriesEpisode>

    @d14("/restapi/rest/{regionId}/{userId}/series/seasons/favourites/{seasonId}")
    fun removeFavouriteSeason(@u14("regionId") regionId:String, @u14("userId") userId:String, @u14("seasonId") seasonId:String, @w14 params: Map<String, String>):oz3<Unit>

    @h14("/restapi/rest/{regionId}/series/seasons/{seasonId}")
    fun getSeason(@u14("regionId") regionId:String, @u14("seasonId") seasonId:String, @w14 params: Map<String, String>):oz3<SeasonDetail>

    @d14("/restapi/rest/{regionId}/{userId}/series/favourites/{seriesId}")
    fun removeFavouriteSeries(@u14("regionId") regionId:String, @u14("userId") userId:String, @u14("seriesId") seriesId:String, @w14 params: Map<String, String>):oz3<Unit>

    @h14("/restapi/rest/{regionId}/series/{seriesId}/seasons")
    fun getSeriesSeasons(@u14("regionId") regionId:String, @u14("seriesId") seriesId:String, @w14 params: Map<String, String>):oz3<fz1>

    @h14("/restapi/rest/{regionId}/{userId}/series/favourites")
    fun getFavouriteSeriesList(@u14("regionId") regionId:String, @u14("userId") userId:String, @w14 params: Map<String, String>):oz3<fz1>

    @h14("/restapi/rest/{regionId}/series/{seriesId}")
    fun getSeriesDetails(@u14("regionId") regionId:String, @u14("seriesId") seriesId:String, @w14 params: Map<String, String>):oz3<ShowDetail>
}
