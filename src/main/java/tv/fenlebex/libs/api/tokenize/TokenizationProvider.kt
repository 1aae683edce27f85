/*
 * Turns a UI media resource into a playable URL that carries a token. tokenizeUrl picks a mapper
 * by content type, the mapper converts the resource into an SDK object, and the SDK's tokenization
 * service returns the tokenized source. RADIO and LIVE_TV share the channel path, both recording
 * kinds share the recording path, and VOD has its own. Any other type returns the resource's src
 * untouched. keepAlive passes a URL straight to the same service.
 */
package tv.fenlebex.libs.api.tokenize

import javax.inject.Inject

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper.IChannelMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper.IRecordingMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper.IVodMediaResourceMapper

class TokenizationProvider @Inject constructor(
    private val fenlebexSDK: IFenlebexSDK,
    private val channelMediaResourceMapper: IChannelMediaResourceMapper,
    private val recordingMediaResourceMapper: IRecordingMediaResourceMapper,
    private val vodMediaResourceMapper: IVodMediaResourceMapper
) {

    /**
     * For Java callers this declares InterruptedException, while the recording and VOD paths
     * declare RestApiException, so tokenizeUrl declares both.
     */
    @Throws(InterruptedException::class)
    fun tokenizeUrlForLive(mediaResource: UiMediaResourceData): String {
        val sdkDto = channelMediaResourceMapper.toSdkObject(mediaResource)
        return fenlebexSDK.tokenizationService().getChannelMediaSourceWithToken(sdkDto)
    }

    @Throws(RestApiException::class)
    fun tokenizeUrlForRecording(mediaResource: UiMediaResourceData): String {
        val sdkDto = recordingMediaResourceMapper.toSdkObject(mediaResource)
        return fenlebexSDK.tokenizationService().getRecordingMediaSourceWithToken(sdkDto)
    }

    @Throws(RestApiException::class)
    fun tokenizeUrlForVod(mediaResource: UiMediaResourceData): String {
        val sdkDto = vodMediaResourceMapper.toSdkObject(mediaResource)
        return fenlebexSDK.tokenizationService().getVodMediaSourceWithToken(sdkDto)
    }

    fun keepAlive(url: String) = fenlebexSDK.tokenizationService().keepAlive(url)

    /**
     * Matching is exact and case-sensitive, so for example "vod" falls to the else branch and
     * returns the untokenized src.
     */
    @Throws(InterruptedException::class, RestApiException::class)
    fun tokenizeUrl(mediaResource: UiMediaResourceData, contentType: String): String = when (contentType) {
        "RADIO" -> tokenizeUrlForLive(mediaResource)
        "LIVE_TV" -> tokenizeUrlForLive(mediaResource)
        "PROGRAM_RECORDING" -> tokenizeUrlForRecording(mediaResource)
        "TIMESHIFT_RECORDING" -> tokenizeUrlForRecording(mediaResource)
        "VOD" -> tokenizeUrlForVod(mediaResource)
        else -> mediaResource.src
    }
}
