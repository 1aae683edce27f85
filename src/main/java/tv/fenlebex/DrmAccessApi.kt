package tv.fenlebex

import okhttp3.ResponseBody

import tv.fenlebex.api.data.remote.rest.api.serialization.DrmList

import unnamed.a24
import unnamed.h14
import unnamed.oz3
import unnamed.q14
import unnamed.u14
import unnamed.w14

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
