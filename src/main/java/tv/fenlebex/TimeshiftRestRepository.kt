/*
 * Loads a user's timeshift recordings in one request for 100 items through RemoteRequester. It
 * returns the page count passed through secondsToMillis, paired with the page's ChannelLink items.
 */
package tv.fenlebex

import java.util.LinkedHashMap
import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink
import kotlin.Pair

class TimeshiftRestRepository @Inject constructor(
        private val timeshiftRestApi : TimeshiftRecordingApi,
        private val paginationRestService : RemoteRequester
) : RestCallExecutor(),
        UserPagesSource {
    override fun loadPages(user: UserDto): Pair<Long, List<ChannelLink>> {
        val parameters = LinkedHashMap<String, String>().also {
            it["page_size"] = "100"
        }
        // ItemPaginatedList::class.java is the type the response is decoded into. A freshly
        // constructed ItemPaginatedList is passed as the third argument.
        val page = paginationRestService.request(
                timeshiftRestApi.getTimeshiftRecordings(user.regionId, user.id, parameters),
                ItemPaginatedList::class.java,
                ItemPaginatedList()
        )
        return Pair(secondsToMillis(page.count), page.response.items)
    }
}
