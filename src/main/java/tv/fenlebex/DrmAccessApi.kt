package tv.fenlebex

import okhttp3.ResponseBody

import tv.fenlebex.api.data.remote.rest.api.serialization.DrmList

import retrofit2.http.Url as a24
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.POST as q14
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14

interface DrmAccessApi {
    @h14
    fun getRedirectedUrl(@a24 url: String): oz3<ResponseBody>

    /**
     * Each string argument is labelled with the matching placeholder name in the path template.
     */
    @q14("/restapi/rest/{regionId}/{userId}/{deviceUid}/access/drm")
    fun getDrmAccess(
        @u14("regionId") regionId: String,
        @u14("userId") userId: String,
        @u14("deviceUid") deviceUid: String,
        @w14 params: Map<String, String>
    ): oz3<DrmList>
}
