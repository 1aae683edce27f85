package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationConfig
import unnamed.h14
import unnamed.oz3
import unnamed.u14

interface MrOrchestrationApi {

    /**
     * regionId and userId fill the matching path placeholders. The config type argument is
     * nullable.
     */
    @h14("/restapi/rest/{regionId}/{userId}/content/mr-orchestration")
    fun getMrOrchestration(@u14("regionId") regionId: String, @u14("userId") userId: String): oz3<OrchestrationConfig?>
}
