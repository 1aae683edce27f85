package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.SearchResult
import unnamed.h14
import unnamed.oz3
import unnamed.u14
import unnamed.w14

internal interface SearchApi {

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
