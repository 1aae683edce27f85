package tv.fenlebex.api.domain.service.tokenization

import javax.inject.Inject

import tv.fenlebex.MediaSourceResolver
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.exceptions.RestApiException

/**
 * Implementation of the tokenization service.
 * Delegates resolving the mediaSource with a token to the tokenization repository
 */
class TokenizationServiceImpl @Inject constructor(
    private val tokenizationRepository: MediaSourceResolver
):ITokenizationService {

    /**
     * @see MediaSourceResolver
     */
    @Throws(InterruptedException::class)
    override fun getChannelMediaSourceWithToken(channelMediaResource: ChannelMediaResourceDto): String =
        tokenizationRepository.getChannelMediaSourceWithToken(channelMediaResource)

    /**
     * @see MediaSourceResolver
     */
    @Throws(RestApiException::class)
    override fun getRecordingMediaSourceWithToken(recordingMediaResource: RecordingMediaResourceDto): String =
        tokenizationRepository.getRecordingMediaSourceWithToken(recordingMediaResource)

    /**
     * @see MediaSourceResolver
     */
    @Throws(RestApiException::class)
    override fun getVodMediaSourceWithToken(vodMediaResource: VodMediaResourceDto): String =
        tokenizationRepository.getVodMediaSourceWithToken(vodMediaResource)

    /**
     * @see MediaSourceResolver
     */
    override fun keepAlive(redirectedUrl: String) = tokenizationRepository.keepAlive(redirectedUrl)


}
