package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation

import retrofit2.http.DELETE as d14
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.POST as q14
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14

/**
 * Keep each u14 name identical to a braced segment of its path.
 */
interface ReminderApi {
    /**
     * Create and delete take an extra params map next to the path ids; listing takes only region
     * and user.
     */
    @q14("/restapi/rest/{regionId}/{userId}/live/tv-programs/reminders/{programId}")
    fun createReminder(@u14("regionId") regionId: String, @u14("userId") userId: String,
                       @u14("programId") programId: String, @w14 params: Map<String, String>): oz3<Void>

    @h14("restapi/rest/{regionId}/{userId}/live/tv-programs/reminders")
    fun getReminders(@u14("regionId") regionId: String,
                     @u14("userId") userId: String): oz3<List<ProgramActivation>>

    @d14("restapi/rest/{regionId}/{userId}/live/tv-programs/reminders/{programId}")
    fun deleteReminder(@u14("regionId") regionId: String, @u14("userId") userId: String,
                       @u14("programId") programId: String, @w14 params: Map<String, String>): oz3<Void>
}
