/*
 * Gets its view, parent controls, info provider, error handler and localizer by injection, and
 * keeps one optional subscription in a mutable field.
 */
package unnamed

import io.reactivex.disposables.Disposable
import javax.inject.Inject

import tv.fenlebex.libs.api.info.ChannelInfoProvider

class ChannelInfoPresenter @Inject constructor(
    val view: ChannelInfoView,
    private val parentPresenter: PlayerControls,
    val channelsRepository: ChannelInfoProvider,
    val logger: ErrorMessageHandler,
    private val translationManager: Localizer
) : ChannelInfoContract {

    var disposable: Disposable? = null
}
