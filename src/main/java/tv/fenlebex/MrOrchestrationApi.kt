/*
 * Retrofit interface with one GET call that fetches an OrchestrationConfig for a region and user,
 * both filled into the URL path; the Call's body type allows null.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationConfig
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.Path

interface MrOrchestrationApi {

    @GET("/restapi/rest/{regionId}/{userId}/content/mr-orchestration")
    fun getMrOrchestration(@Path("regionId") regionId: String, @Path("userId") userId: String): Call<OrchestrationConfig?>
}
