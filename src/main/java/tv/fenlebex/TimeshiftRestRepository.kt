package tv.fenlebex

import java.util.LinkedHashMap
import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink
import kotlin.Pair as f82

class TimeshiftRestRepository @Inject constructor(
        private val timeshiftRestApi : TimeshiftRecordingApi,
        private val paginationRestService : RemoteRequester
) : RestCallExecutor(),
        UserPagesSource {
    /**
     * Asks for one page of up to 100 timeshift recordings. The page count goes through
     * secondsToMillis and is paired with that page's items.
     */
    override fun loadPages(user: UserDto): f82<Long, List<ChannelLink>> {
        val parameters = LinkedHashMap<String, String>().also {
            it["page_size"] = "100"
        }
        val page = paginationRestService.request(
                timeshiftRestApi.getTimeshiftRecordings(user.regionId, user.id, parameters),
                ItemPaginatedList::class.java,
                ItemPaginatedList()
        )
        return f82(secondsToMillis(page.count), page.response.items)
    }
}
