package tv.fenlebex.api.domain.service.tokenization

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.exceptions.RestApiException

/**
 * The interface for the tokenization service.
 * The tokenization service is responsible to express the mediaSource with a token for a media resource
 */
interface ITokenizationService {

    /**
     * @see tv.fenlebex.MediaSourceResolver
     */
    @Throws(RestApiException::class)
    fun getVodMediaSourceWithToken(vodMediaResource: VodMediaResourceDto): String

    /**
     * @see tv.fenlebex.MediaSourceResolver
     */
    @Throws(InterruptedException::class)
    fun getChannelMediaSourceWithToken(channelMediaResource: ChannelMediaResourceDto): String

    /**
     * @see tv.fenlebex.MediaSourceResolver
     */
    @Throws(RestApiException::class)
    fun getRecordingMediaSourceWithToken(recordingMediaResource: RecordingMediaResourceDto): String

    /**
     * @see tv.fenlebex.MediaSourceResolver
     */
    fun keepAlive(redirectedUrl: String)


}
