/*
 * Resolves where a play URL redirects through the presenter's DRM provider. On the main
 * dispatcher, it then replaces the presenter's current stream with a copy of the asset whose
 * channel URI and tokenized URL hold the redirected address, and prepares the player with it. If
 * resolving or preparing throws, the player is prepared with the unchanged asset instead.
 */
package unnamed

import android.net.Uri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import tv.fenlebex.base.model.drm.DrmDataWrapper

suspend fun checkRedirectAndPrepareUri(
    presenter: BasePlayerPresenter2,
    playUrl: String,
    assetModel: Ref.ObjectRef<ContentData>,
    drmConfiguration: DrmDataWrapper?,
    startPosition: Long,
    playWhenReady: Boolean
) {
    try {
        val securedStreamUrl = Ref.ObjectRef<String>()
        // Runs on the caller's context; only the stream swap and view work below move to the main
        // dispatcher.
        securedStreamUrl.element = presenter.drmProvider.getRedirectedUrl(playUrl)

        withContext(presenter.coroutineContextProvider.getMainDispatcher()) {
            val oldContent = assetModel.element
            val securedUri = Uri.parse(securedStreamUrl.element)

            presenter.currentStream = ContentData(
                assetId = oldContent.assetId,
                domainName = oldContent.domainName,
                assetName = oldContent.assetName,
                genres = oldContent.genres,
                languages = oldContent.languages,
                contentType = oldContent.contentType,
                channelUri = securedUri,
                tokenizedUrl = securedStreamUrl.element
            )

            presenter.currentStream?.let {
                presenter.view.prepare(
                    it,
                    drmConfiguration,
                    startPosition,
                    playWhenReady
                )
            }
        }
    } catch (e: Exception) {
        withContext(presenter.coroutineContextProvider.getMainDispatcher()) {
            // On this path currentStream keeps whatever value it had before.
            presenter.view.prepare(
                assetModel.element,
                drmConfiguration,
                startPosition,
                playWhenReady
            )
        }
    }
}
