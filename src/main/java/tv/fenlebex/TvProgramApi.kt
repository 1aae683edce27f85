/*
 * Declares Retrofit endpoints for TV programs under /restapi/rest/{regionId}. Each method returns
 * an unexecuted Call that the caller must execute or enqueue. Program lists and system
 * recommendations come back as EpgItemCollection, a single program as ProgramItem, and the user's
 * favourites as StringStore. Adding, removing and checking a favourite share one per-user,
 * per-program path and differ only by POST, DELETE and GET. These three calls carry no response
 * body.
 */
package tv.fenlebex

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem

/**
 * This rest api allows to get programs list
 */
interface TvProgramApi {

    /**
     * Each entry in params becomes one query parameter of the request.
     */
    @GET("/restapi/rest/{regionId}/live/tv-programs")
    fun getProgramsList(
        @Path("regionId") regionId: String,
        @QueryMap params: MutableMap<String, String>
    ): Call<EpgItemCollection>


    @GET("/restapi/rest/{regionId}/system-recommendations/tv/{programId}")
    fun getSystemRecommendations(
        @Path("regionId") regionId: String,
        @Path("programId") programId: String,
        @QueryMap params: MutableMap<String, String>
    ): Call<EpgItemCollection>


    @POST("/restapi/rest/{regionId}/{userId}/live/tv-programs/favourites/{programId}")
    fun addFavourite(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("programId") programId: String,
        @QueryMap params: MutableMap<String, String>
    ): Call<Void?>?


    @DELETE("/restapi/rest/{regionId}/{userId}/live/tv-programs/favourites/{programId}")
    fun removeFavourite(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("programId") programId: String,
        @QueryMap params: MutableMap<String, String>
    ): Call<Void?>

    /**
     * This call sends no query map and has no body, so its result can only be read from the HTTP
     * response status.
     */
    @GET("/restapi/rest/{regionId}/{userId}/live/tv-programs/favourites/{programId}")
    fun checkFavourite(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("programId") programId: String
    ): Call<Void?>

    /**
     * This path has no programId segment, and the whole favourites list comes back as StringStore.
     */
    @GET("/restapi/rest/{regionId}/{userId}/live/tv-programs/favourites")
    fun getFavourites(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @QueryMap params: MutableMap<String, String>
    ): Call<StringStore>

    @GET("/restapi/rest/{regionId}/live/tv-programs/{programId}")
    fun getProgram(
        @Path("regionId") regionId: String,
        @Path("programId") programId: String,
        @QueryMap params: MutableMap<String, String>
    ): Call<ProgramItem>
}
