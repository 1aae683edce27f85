/*
 * Declares the Retrofit endpoints for video-on-demand content, bookmarks and favourites, with
 * every path scoped by region and user id. The catalogue, product, user, details, favourites and
 * library queries all POST to the same GraphQL path. They differ only in the response type
 * Retrofit parses into, so the caller must send a body whose query matches that type. The bookmark
 * and favourite calls use REST paths under content/media. Calls returning Void carry no body, so
 * callers can judge them only by the HTTP status.
 */
package tv.fenlebex

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import com.google.gson.JsonElement as BookmarksResponse

/**
 * Every method returns an unexecuted Retrofit Call; nothing is sent until the caller executes or
 * enqueues it.
 */
interface ContentMediaApi {
    /**
     * The body map is serialized as the JSON request body; its entries must form a query whose
     * result fits VodCategoryResponse.
     */
    @POST("/restapi/vod/{regionId}/{userId}/graphql")
    fun queryListData(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Body body: Map<String, String>
    ): Call<VodCategoryResponse>

    /**
     * Same endpoint and body form as queryListData, but the reply is parsed as
     * VodForCategoryResponse.
     */
    @POST("/restapi/vod/{regionId}/{userId}/graphql")
    fun queryProductData(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Body body: Map<String, String>
    ): Call<VodForCategoryResponse>

    /**
     * Same GraphQL endpoint, with the reply parsed as VodContentResponse.
     */
    @POST("/restapi/vod/{regionId}/{userId}/graphql")
    fun queryUserData(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Body body: Map<String, String>
    ): Call<VodContentResponse>

    /**
     * Same GraphQL endpoint, with the reply parsed as DataResponse.
     */
    @POST("/restapi/vod/{regionId}/{userId}/graphql")
    fun queryDetailsData(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Body body: Map<String, String>
    ): Call<DataResponse>

    /**
     * BookmarksResponse is an import alias for Gson's JsonElement, so the reply comes back as an
     * untyped JSON tree that the caller must read.
     */
    @GET("/restapi/rest/{regionId}/{userId}/content/media/bookmarks")
    fun getBookmarks(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String
    ): Call<BookmarksResponse>


    /**
     * Fetches the bookmark of one content item, again as a raw JsonElement.
     */
    @GET("/restapi/rest/{regionId}/{userId}/content/media/bookmarks/{contentMediaId}")
    fun getBookmark(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("contentMediaId") contentMediaId: String,
    ): Call<BookmarksResponse>

    /**
     * The offset is passed as a path segment, so the caller converts the position to a String
     * first; the extra parameters go into the query string.
     */
    @POST("/restapi/rest/{regionId}/{userId}/content/media/bookmarks/{contentMediaId}/{offset}")
    fun updateBookmarkOffset(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("contentMediaId") contentId: String,
        @Path("offset") offset: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>

    /**
     * Uses the same path shape as updateBookmarkOffset, including the offset segment, with the
     * DELETE method.
     */
    @DELETE("/restapi/rest/{regionId}/{userId}/content/media/bookmarks/{contentMediaId}/{offset}")
    fun deleteBookmarkOffset(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("contentMediaId") contentId: String,
        @Path("offset") offset: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>

    /**
     * Shares the GraphQL endpoint and VodCategoryResponse type with queryListData, so only the
     * request body tells the two apart.
     */
    @POST("/restapi/vod/{regionId}/{userId}/graphql")
    fun queryFavouritesData(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Body body: Map<String, String>
    ): Call<VodCategoryResponse>

    /**
     * Marks a content item as favourite; the query map carries any extra parameters, and success
     * shows only in the status code.
     */
    @POST("/restapi/rest/{regionId}/{userId}/content/media/favourites/{contentMediaId}")
    fun addFavourite(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("contentMediaId") contentMediaId: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>

    /**
     * Removes a content item from favourites, using the same path as addFavourite with DELETE.
     */
    @DELETE("/restapi/rest/{regionId}/{userId}/content/media/favourites/{contentMediaId}")
    fun deleteFavourite(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("contentMediaId") contentMediaId: String,
        @QueryMap params: Map<String, String>
    ): Call<Void>

    /**
     * GraphQL query whose reply is parsed as VodLibraryResponse.
     */
    @POST("/restapi/vod/{regionId}/{userId}/graphql")
    fun queryContentData(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Body body: Map<String, String>
    ): Call<VodLibraryResponse>
}
