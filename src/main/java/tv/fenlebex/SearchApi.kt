/*
 * A Retrofit declaration of a single GET search endpoint. regionId and userId fill the path, each
 * map entry becomes a query parameter, and the body decodes as a list of SearchResult.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.SearchResult
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SearchApi {

    @GET("/restapi/rest/{regionId}/{userId}/search")
    fun searchContent(
            @Path("regionId") regionId: String,
            @Path("userId") userId: String,
            @QueryMap params: Map<String, String>
    ) : Call<List<SearchResult>>
}
