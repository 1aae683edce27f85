/*
 * Retrofit declarations for creating, listing and deleting program reminders under a region and
 * user, with a program id and extra query parameters on create and delete.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Keep each Path name identical to a braced segment of its path.
 */
interface ReminderApi {
    /**
     * The leading slash makes Retrofit resolve this path from the server root, whereas the
     * relative paths below are appended to the base URL's path.
     */
    @POST("/restapi/rest/{regionId}/{userId}/live/tv-programs/reminders/{programId}")
    fun createReminder(@Path("regionId") regionId: String, @Path("userId") userId: String,
                       @Path("programId") programId: String, @QueryMap params: Map<String, String>): Call<Void>

    @GET("restapi/rest/{regionId}/{userId}/live/tv-programs/reminders")
    fun getReminders(@Path("regionId") regionId: String,
                     @Path("userId") userId: String): Call<List<ProgramActivation>>

    @DELETE("restapi/rest/{regionId}/{userId}/live/tv-programs/reminders/{programId}")
    fun deleteReminder(@Path("regionId") regionId: String, @Path("userId") userId: String,
                       @Path("programId") programId: String, @QueryMap params: Map<String, String>): Call<Void>
}
