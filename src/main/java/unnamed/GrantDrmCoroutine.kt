/*
 * Fetches DRM data for the presenter and hands it back on the main dispatcher. PLAYER_EXO gets
 * Verimatrix Widevine info; any other player type gets CastLabs info with the keep-alive token. A
 * failure is logged and drmData is set to null. In every case, finally passes drmData to the view
 * and then calls initialize.
 */
package unnamed

import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.DrmTechnology

class GrantDrmCoroutine(private val presenter : BasePlayerPresenter2) {

    suspend fun grantDrm() {
        try {
            val drmData = presenter.drmProvider.run {
                if (presenter.playerType == "PLAYER_EXO") {
                    getVerimatrixDrmInfo(null, DrmTechnology.WIDEVINE)
                } else {
                    getCastLabsDrmInfo(presenter.keepAliveToken)
                }
            }
            withContext(presenter.coroutineContextProvider.getMainDispatcher()) {
                presenter.drmData = drmData
            }
        } catch (exception: Exception) {
            withContext(presenter.coroutineContextProvider.getMainDispatcher()) {
                presenter.logger.logError(exception)
                presenter.drmData = null
            }
        } finally {
            withContext(presenter.coroutineContextProvider.getMainDispatcher()) {
                presenter.view.setDrmDataWrapper(presenter.drmData)
                presenter.initialize()
            }
        }
    }

}
