package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink

internal class TokenizationRepositoryImpl(
    private val tokenizationRestApi: KeepAliveApi
) : RestCallExecutor(), MediaResourceApi2 {

    override fun getMediaResource(mediaResourceUrl: String): TimedLink {
        val result = tokenizationRestApi.getTimedLink(mediaResourceUrl)
        return callForResponse(result).first
    }

    /**
     * The response is discarded. Only a failure raised by the call matters.
     */
    override fun keepAlive(url: String) {
        val result = tokenizationRestApi.keepAlive(url)
        callForResponse(result)
    }
}
