/*
 * Declares how playback is resolved: DRM stream details for a user, device and DRM technology, and
 * the address a URL redirects to.
 */
package tv.fenlebex

import java.io.IOException
import java.io.UnsupportedEncodingException
import tv.fenlebex.api.data.dto.DrmTechnology
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.DrmList

interface StreamResolver {
    @Throws(UnsupportedEncodingException::class, RestApiException::class)
    fun getStreamInfo(
        user: UserDto,
        deviceUid: String,
        drmClientId: String,
        drmTechnology: DrmTechnology
    ): DrmList

    /**
     * Network errors surface as IOException.
     */
    @Throws(IOException::class)
    fun getRedirectedUrl(url: String): String
}
