/*
 * Fetches the account's recording quota on each start and turns it into two storage rows for the
 * view. The parent's fullscreen flag is raised for the length of the request. start keeps a single
 * subscription, which dispose ends when the screen goes.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionNetworkStorage
import tv.fenlebex.base.type.ActionType
import tv.fenlebex.libs.api.recording.RecordingProvider

/** The network storage screen as its presenter sees it. */
interface NetworkStorageView {
    fun showStorageItems(items: List<UiAction>)
}

/**
 * Shows the recording quota of the account: one row for the user's recordings (the permanent
 * quota) and one for series recordings, each with its limit, what is free and the used share.
 */
@FragmentScope
class NetworkStoragePresenter @Inject constructor(
    private val view: NetworkStorageView,
    private val parentPresenter: PlayerControls,
    private val recordingProvider: RecordingProvider,
    private val translationManager: Localizer,
    private val logger: ErrorMessageHandler
) {
    /**
     * The only request in flight; it is replaced on each start.
     */
    private var disposable: Disposable? = null

    fun start() {
        parentPresenter.setFullscreen(true)
        // Drops an earlier request so that two starts never both deliver rows.
        disposable?.dispose()
        disposable = recordingProvider.getRecordingQuota()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ quota ->
                view.showStorageItems(listOf(
                    item(ActionType.ACTION_TYPE_USER_RECORDINGS_NETWORK_STORAGE, "network_storage_recordings", quota.permanentLimit, quota.permanentFree),
                    item(ActionType.ACTION_TYPE_SERIES_RECORDINGS_NETWORK_STORAGE, "network_storage_series_recordings", quota.seriesLimit, quota.seriesFree)))
                parentPresenter.setFullscreen(false)
            }) {
                logger.showError(it)
                // Lowered on failure too, so the flag comes down whichever way the request ends.
                parentPresenter.setFullscreen(false)
            }
    }

    private fun item(type: String, titleKey: String, limit: Long?, free: Long?): UiAction {
        // A missing limit or free value counts as zero.
        val total = limit ?: 0L
        val left = free ?: 0L
        // Used share in percent: a limit of 1000 with 250 free gives 750 * 100 / 1000 = 75.0. A
        // free value above the limit is clamped to 0 used, and a zero limit gives 0 instead of
        // dividing by zero.
        val used = if (total > 0) (total - left).coerceIn(0L, total) * 100f / total else 0f
        return UiActionNetworkStorage(R.id.option_settings_network_storage, translationManager.localize(titleKey),
            "$total", "$left ${translationManager.localize("general_free")}", used, type)
    }

    fun dispose() = disposable?.dispose()
}
