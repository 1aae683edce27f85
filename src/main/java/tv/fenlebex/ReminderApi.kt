package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation

import unnamed.d14
import unnamed.h14
import unnamed.oz3
import unnamed.q14
import unnamed.u14
import unnamed.w14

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
