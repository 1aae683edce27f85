/*
 * Resolves playable URLs for channels, recordings and VOD. When a resource's signOauth flag is
 * set, a signed link comes from the remote API; otherwise src is returned unchanged. Only channels
 * go through CachedContentLoader, which gets a local token reader, a remote request and a persist
 * step keyed by the channel id. keepAlive calls the remote API with "/keepalive" appended to the
 * given URL.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.LoaderProcessId

class TokenizedMediaSourceRepository @Inject constructor(
    private val tokenizationLocalRepository: MediaSourceTokenRepository,
    private val tokenizationRemoteRepository: MediaResourceApi2
) : MediaSourceResolver {

    @Throws(InterruptedException::class)
    override fun getChannelMediaSourceWithToken(channelMediaResource: ChannelMediaResourceDto): String {
        return if (channelMediaResource.signOauth) {
            CachedContentLoader<String>()
                .setContentLoader(object : CachedContentLoader.ContentLoader<String> {
                    override fun load(): String? {
                        return tokenizationLocalRepository.getMediaSourceToken(channelMediaResource.id)
                    }
                })
                .setContentProvider(object : CachedContentLoader.ContentProvider<MutableList<TimedLink>>() {
                    // Stores links only for positive channel ids, so a fetched link for id 0 or
                    // below is never persisted.
                    override fun persistContent(content: MutableList<TimedLink>) {
                        if (channelMediaResource.id > 0) {
                            tokenizationLocalRepository.saveMediaSourceTokens(content, channelMediaResource.id)
                        }
                    }

                    override fun getProcessId() = LoaderProcessId.LOAD_MEDIA_SOURCE_WITH_TOKEN

                    @Throws(RestApiException::class)
                    override fun requestData(): Pair<Long?, MutableList<TimedLink>>? {
                        return Pair(null, mutableListOf(tokenizationRemoteRepository.getMediaResource(channelMediaResource.src)))
                    }
                })
                .loadOrThrow(
                    Exception("Failed to retrieve media source token for media resource id " + channelMediaResource.id)
                )!!
        } else {
            channelMediaResource.src
        }
    }

    @Throws(RestApiException::class)
    override fun getRecordingMediaSourceWithToken(recordingMediaResource: RecordingMediaResourceDto): String {
        return if (recordingMediaResource.signOauth) {
            // Recordings and VOD have no local store, so each signed call goes to the remote API.
            tokenizationRemoteRepository.getMediaResource(recordingMediaResource.src).link
        } else {
            recordingMediaResource.src
        }
    }

    @Throws(RestApiException::class)
    override fun getVodMediaSourceWithToken(vodMediaResource: VodMediaResourceDto): String {
        return if (vodMediaResource.signOauth) {
            tokenizationRemoteRepository.getMediaResource(vodMediaResource.src).link
        } else {
            vodMediaResource.src
        }
    }

    override fun keepAlive(redirectedUrl: String) {
        // A redirectedUrl of "x/stream" becomes "x/stream/keepalive". A trailing slash on the
        // input would give a double slash.
        tokenizationRemoteRepository.keepAlive(redirectedUrl +"/keepalive")
    }
}

/**
 * Exposes TimedLink's url as link for the recording and VOD paths.
 */
private val TimedLink.link get() = url
