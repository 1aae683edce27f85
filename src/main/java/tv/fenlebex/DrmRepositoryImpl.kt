/*
 * Fetches DRM access data for a user's device and resolves where a link finally redirects, both
 * through the injected REST api. getStreamInfo builds query parameters, sends the request through
 * the inherited call helper and returns the first part of its result. getRedirectedUrl runs its
 * request synchronously on the calling thread.
 */
package tv.fenlebex

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import tv.fenlebex.api.data.dto.DrmTechnology
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.DrmList

class DrmRepositoryImpl @Inject constructor(
    private val drmRestApi: DrmAccessApi
) : RestCallExecutor(), StreamResolver {

    @Throws(UnsupportedEncodingException::class, RestApiException::class)
    override fun getStreamInfo(
        user: UserDto,
        deviceUid: String,
        drmClientId: String,
        drmTechnology: DrmTechnology
    ): DrmList {
        // The client id is passed as is and URL-encoded with the query map; the technology is sent as its enum name.
        val params = hashMapOf<String, String>(
            Pair("drm_technology", drmTechnology.name),
            Pair("drm_client_id", drmClientId)
        )
        // callForResponse comes from RestCallExecutor, and the first element of its result is the
        // DrmList returned to the caller.
        val response = callForResponse(
            drmRestApi.getDrmAccess(
                user.regionId,
                user.id,
                deviceUid,
                params
            )
        )
        return response.first
    }

    @Throws(IOException::class)
    override fun getRedirectedUrl(url: String): String {
        // execute() blocks until the response arrives, and network failures surface as the
        // declared IOException.
        val redirectedUrlResponse = drmRestApi.getRedirectedUrl(url).execute()
        // raw() is the OkHttp response, whose request is the last one sent after any redirects
        // were followed, so this yields the resolved target and not necessarily the url argument.
        return redirectedUrlResponse.raw().request.url.toUrl().toString()
    }
}
