/*
 * Declares the Retrofit HTTP endpoints for series content: media listings, series, seasons and
 * episodes, plus per-user favourite series and seasons. Retrofit builds the implementation. Every
 * path starts with a slash, so it resolves against the host of the base URL and replaces any path
 * the base URL has. Endpoints typed as JsonElement return an untyped Gson tree for the caller to
 * decode, and Unit endpoints give no body to read.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ContentInfoRef
import tv.fenlebex.api.data.remote.rest.api.serialization.Page
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail

import retrofit2.http.DELETE
import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SeriesApi {
    /**
     * Path values are URL-encoded before substitution, and each QueryMap entry becomes a query
     * parameter. Retrofit rejects a null key or value in the map.
     */
    @GET("/restapi/rest/{regionId}/content/media")
    fun getMediaContent(@Path("regionId") regionId:String, @QueryMap params: Map<String, String>):Call<Page<ContentInfoRef>>

    /**
     * getFirstEpisode, getEpisode and getNextEpisode take no query map and share the typed
     * SeriesEpisode response.
     */
    @GET("/restapi/rest/{regionId}/series/{seriesId}/episodes/first")
    fun getFirstEpisode(@Path("regionId") regionId:String, @Path("seriesId") seriesId:String):Call<SeriesEpisode>

    /**
     * Favourite series use one path with three verbs: GET here, POST to add and DELETE to remove,
     * all under the user's id.
     */
    @GET("/restapi/rest/{regionId}/{userId}/series/favourites/{seriesId}")
    fun getFavouriteSeries(@Path("regionId") regionId:String, @Path("userId") userId:String, @Path("seriesId") seriesId:String):Call<Unit>

    @POST("/restapi/rest/{regionId}/{userId}/series/favourites/{seriesId}")
    fun addFavouriteSeries(@Path("regionId") regionId:String, @Path("userId") userId:String, @Path("seriesId") seriesId:String, @QueryMap params: Map<String, String>):Call<Unit>

    @GET("/restapi/rest/{regionId}/{userId}/series/seasons/favourites")
    fun getFavouriteSeasons(@Path("regionId") regionId:String, @Path("userId") userId:String, @QueryMap params: Map<String, String>):Call<JsonElement>

    @GET("/restapi/rest/{regionId}/series/episodes/{episodeId}")
    fun getEpisode(@Path("regionId") regionId:String, @Path("episodeId") episodeId:String):Call<SeriesEpisode>

    /**
     * Favourite seasons follow the same pattern: GET here, POST in addFavouriteSeason and DELETE
     * in removeFavouriteSeason on the same path.
     */
    @GET("/restapi/rest/{regionId}/{userId}/series/seasons/favourites/{seasonId}")
    fun getFavouriteSeason(@Path("regionId") regionId:String, @Path("userId") userId:String, @Path("seasonId") seasonId:String):Call<Unit>

    @POST("/restapi/rest/{regionId}/{userId}/series/seasons/favourites/{seasonId}")
    fun addFavouriteSeason(@Path("regionId") regionId:String, @Path("userId") userId:String, @Path("seasonId") seasonId:String, @QueryMap params: Map<String, String>):Call<Unit>

    /**
     * Season episodes, series lists, series seasons and favourite lists come back as JsonElement,
     * so the caller decodes their shape.
     */
    @GET("/restapi/rest/{regionId}/series/seasons/{seasonId}/episodes")
    fun getSeasonEpisodes(@Path("regionId") regionId:String, @Path("seasonId") seasonId:String, @QueryMap params: Map<String, String>):Call<JsonElement>

    @GET("/restapi/rest/{regionId}/series")
    fun getSeries(@Path("regionId") regionId:String, @QueryMap params: Map<String, String>):Call<JsonElement>

    @GET("/restapi/rest/{regionId}/series/episodes/{episodeId}/next")
    fun getNextEpisode(@Path("regionId") regionId:String, @Path("episodeId") episodeId:String):Call<SeriesEpisode>

    @DELETE("/restapi/rest/{regionId}/{userId}/series/seasons/favourites/{seasonId}")
    fun removeFavouriteSeason(@Path("regionId") regionId:String, @Path("userId") userId:String, @Path("seasonId") seasonId:String, @QueryMap params: Map<String, String>):Call<Unit>

    @GET("/restapi/rest/{regionId}/series/seasons/{seasonId}")
    fun getSeason(@Path("regionId") regionId:String, @Path("seasonId") seasonId:String, @QueryMap params: Map<String, String>):Call<SeasonDetail>

    @DELETE("/restapi/rest/{regionId}/{userId}/series/favourites/{seriesId}")
    fun removeFavouriteSeries(@Path("regionId") regionId:String, @Path("userId") userId:String, @Path("seriesId") seriesId:String, @QueryMap params: Map<String, String>):Call<Unit>

    @GET("/restapi/rest/{regionId}/series/{seriesId}/seasons")
    fun getSeriesSeasons(@Path("regionId") regionId:String, @Path("seriesId") seriesId:String, @QueryMap params: Map<String, String>):Call<JsonElement>

    @GET("/restapi/rest/{regionId}/{userId}/series/favourites")
    fun getFavouriteSeriesList(@Path("regionId") regionId:String, @Path("userId") userId:String, @QueryMap params: Map<String, String>):Call<JsonElement>

    @GET("/restapi/rest/{regionId}/series/{seriesId}")
    fun getSeriesDetails(@Path("regionId") regionId:String, @Path("seriesId") seriesId:String, @QueryMap params: Map<String, String>):Call<ShowDetail>
}
