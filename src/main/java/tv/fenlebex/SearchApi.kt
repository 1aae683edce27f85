package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.SearchResult
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14

interface SearchApi {

    /**
     * The braced names in the path match the regionId and userId arguments, and params carries the
     * rest.
     */
    @h14("/restapi/rest/{regionId}/{userId}/search")
    fun searchContent(
            @u14("regionId") regionId: String,
            @u14("userId") userId: String,
            @w14 params: Map<String, String>
    ) : oz3<List<SearchResult>>
}
