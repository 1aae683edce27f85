/*
 * Validates a typed channel number and, when it is 1 to 9999, asks the channel info provider to
 * assign it to the stored channel ID. The result arrives on the main thread and either confirms on
 * the view or passes the error to the handler. Only the latest request is kept in disposable.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.libs.api.info.ChannelInfoProvider

@FragmentScope
class ChannelNumberPresenter @Inject constructor(
    private val view: ChannelNumberView,
    private val channelInfoProvider: ChannelInfoProvider,
    private val logger: ErrorMessageHandler
) : ChannelNumberContract {

    private var disposable: Disposable? = null

    private var channelId: String? = null

    override fun unsubscribe() {
        disposable?.dispose()
    }

    override fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    override fun onChannelNumberEntered(channelNumber: String) {
        // Store channel ID date to local variable to secure it does not change during method execution
        val channelId = this.channelId

        // Non-numeric, zero or negative input is ignored silently. For example, "0042" sends 42
        // and "10000" shows an error.
        channelNumber.toIntOrNull()
            ?.takeIf { it > 0 }
            ?.also { number ->
                if (number > 9999) {
                    // Only channel numbers of up to 4 digits are allowed
                    view.showError()
                } else {
                    // Throws IllegalStateException if setChannelId was never given a non-null ID.
                    checkNotNull(channelId) { "channelId can not be null" }
                    disposable?.dispose()
                    disposable = channelInfoProvider.changeChannelNumber(channelId, number)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { view.onChannelNumberConfirmed() },
                            { logger.showError(it) }
                        )
                }
            }

    }
}
