package tv.fenlebex

import unnamed.f14
import unnamed.g14
import unnamed.oz3
import unnamed.q14
import unnamed.u14

interface StatisticsApi {

    @g14
    @q14("/restapi/statistics/{regionId}/{userId}/events")
    fun sendStatistics(
            @u14("regionId")
            regionId: String,
            @u14("userId")
            userId: String,
            @f14
            params: Map<String, String>
    ): oz3<Void>
}
