package tv.fenlebex

import retrofit2.http.FieldMap as f14
import retrofit2.http.FormUrlEncoded as g14
import retrofit2.Call as oz3
import retrofit2.http.POST as q14
import retrofit2.http.Path as u14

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
