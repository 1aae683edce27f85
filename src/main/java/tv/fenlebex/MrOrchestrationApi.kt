package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationConfig
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.Path as u14

interface MrOrchestrationApi {

    /**
     * regionId and userId fill the matching path placeholders. The config type argument is
     * nullable.
     */
    @h14("/restapi/rest/{regionId}/{userId}/content/mr-orchestration")
    fun getMrOrchestration(@u14("regionId") regionId: String, @u14("userId") userId: String): oz3<OrchestrationConfig?>
}
