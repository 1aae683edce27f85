/*
 * Fetches a TimedLink for a media resource URL and sends keep-alive requests to a URL.
 */
package tv.fenlebex

import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink

interface MediaResourceApi2 {

    @Throws(RestApiException::class)
    fun getMediaResource(mediaResourceUrl: String): TimedLink
    /**
     * Unlike getMediaResource, this does not declare RestApiException.
     */
    fun keepAlive(url: String)
}
