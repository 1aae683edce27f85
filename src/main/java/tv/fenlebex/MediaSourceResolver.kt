/*
 * Turns recording, channel and VOD media resources into source strings that carry a token, and
 * offers keepAlive for a redirected URL. Recording and VOD lookups declare RestApiException, while
 * the channel lookup declares InterruptedException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.exceptions.RestApiException

interface MediaSourceResolver {

    @Throws(RestApiException::class)
    fun getRecordingMediaSourceWithToken(recordingMediaResource: RecordingMediaResourceDto): String

    @Throws(InterruptedException::class)
    fun getChannelMediaSourceWithToken(channelMediaResource: ChannelMediaResourceDto): String

    @Throws(RestApiException::class)
    fun getVodMediaSourceWithToken(vodMediaResource: VodMediaResourceDto): String

    fun keepAlive(redirectedUrl: String)
}
