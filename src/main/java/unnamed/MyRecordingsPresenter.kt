/*
 * Drives a grid of recorded EPG programmes. loadRecordings fetches them off the main thread,
 * replaces the shared recordings list, and then redraws the grid, the empty view and the action
 * buttons. A click either toggles an item's selection while selection mode is on, or starts
 * playback. Parentally locked items are parked in pendingRecording until onParentalUnlocked
 * replays them. Playback fetches the recording's media via Rx, builds UiPlayerData and hands it to
 * parentPresenter. The view must also be usable as a LifecycleOwner, BaseGridPosterFragment and
 * MyRecordingsFragment, because the methods cast it to those types.
 */
package unnamed

import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiRecording
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.type.Screen
import tv.fenlebex.libs.api.recording.RecordingProvider

class MyRecordingsPresenter @Inject constructor(
    val view: MyRecordingsView,
    private val parentPresenter: PlayerControls,
    val recordingsRepository: RecordingProvider,
    private val parentalLockedManager: ParentalLockManager,
    val changeNotifier: ResourceChangeListener,
    var logger: ErrorMessageHandler,
    private val coroutineContextProvider: DispatcherProvider,
) : PosterPresenter,
    ParentalUnlockListener {

    companion object {
        /**
         * Shows the empty view exactly when the shared list holds no recordings. The companion has
         * no instance, so the presenter is passed in.
         */
        private fun updateEmptyView(presenter: MyRecordingsPresenter) {
            val emptyList = presenter.recordings.isEmpty()
            presenter.view.setEmptyViewVisible(emptyList)
        }
    }

    /**
     * Holds the in-flight playback lookup so that a newer click can cancel it before starting its
     * own.
     */
    private var recordingDisposable: Disposable? = null
    var deleteDisposable: Disposable? = null
    var changeSubscription: Disposable? = null
    /**
     * Shared by rendering, selection, button state and playback lookups. loadRecordings mutates it
     * only on the main dispatcher, keeping those readers on one thread.
     */
    val recordings: MutableList<UiRecording> = mutableListOf()
    var selectionMode = false
    val loadingView get() = view as BaseFragment
    /**
     * Must be assigned before a playback lookup succeeds, because the success callback reads it
     * and an unset lateinit throws there.
     */
    lateinit var baseUrl: String
    /**
     * Remembers the locked recording the user tried to open, so it can be played once the parental
     * lock is lifted.
     */
    var pendingRecording: UiRecording? = null

    /**
     * Redraws the grid and then plays the recording that was blocked by the lock, if one is
     * pending.
     */
    override fun onParentalUnlocked() {
        renderRecordings()

        pendingRecording?.let { startPlayback(it) }
    }

    override fun onItemClick(item: UiTVodSubcategoryInnerItem) {
        if (item is UiRecording) {
            if (selectionMode) {
                toggleSelection(item)
                updateActionButtons()
                renderRecordings()
            } else {
                // Only an enabled lock combined with a protected item blocks playback; either
                // condition alone plays the recording directly.
                if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
                    pendingRecording = item
                    (view as BaseGridPosterFragment).showParentalLockDialog()
                } else {
                    startPlayback(item)
                }
            }
        } else {
            Timber.d("${this::class.java.simpleName}: Clicked Ui item is not a recording!")
        }
    }

    /**
     * Raises the fullscreen flag, fetches on the IO dispatcher and applies the result on the main
     * dispatcher. Errors are shown and logged, and the flag is lowered in finally on both paths.
     */
    fun loadRecordings() {
        parentPresenter.setFullscreen(true)
        parentPresenter.setProgress(4)
        parentPresenter.setTrackSelection(false)

        (view as LifecycleOwner).lifecycleScope.launch(coroutineContextProvider.getIoDispatcher()) {
            try {
                val data = recordingsRepository.getRecordings(RecordingType.EPG)

                withContext(coroutineContextProvider.getMainDispatcher()) {
                    // Replaces the contents in place because the list is a val that other members
                    // keep reading.
                    recordings.clear()
                    recordings.addAll(data)
                    renderRecordings()
                    updateEmptyView(this@MyRecordingsPresenter)
                    updateActionButtons()
                }
            } catch (e: Exception) {
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    logger.showError(e)
                    logger.debug(e.toString())
                }
            } finally {
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    parentPresenter.setFullscreen(false)
                }
            }
        }
    }

    /**
     * Marks every item as selectable without touching isSelected. The caller must render and
     * refresh the buttons itself.
     */
    fun enterSelectionMode() {
        recordings.forEach { recording ->
            recording.isInStateForSelection = true
        }
        selectionMode = true
    }

    /**
     * Clears both flags so no earlier selection survives into the next selection session.
     */
    fun exitSelectionMode() {
        recordings.forEach { recording ->
            recording.isInStateForSelection = false
            recording.isSelected = false
        }

        selectionMode = false
    }

    fun renderRecordings() {
        (view as BaseGridPosterFragment).setItems(recordings)
    }

    /**
     * In selection mode with at least one item selected, Delete shows and Cancel hides; with none
     * selected, Cancel shows and Delete hides. Select is hidden in both cases. Outside selection
     * mode, Select shows only if the list has items, and Delete and Cancel are hidden. A view that
     * is not found is skipped.
     */
    fun updateActionButtons() {
        val recordingsFragment = view as MyRecordingsFragment
        if (selectionMode) {
            val selectedCount = recordings.filter { it.isSelected }
            if (selectedCount.isNotEmpty()) {
                (recordingsFragment.findCachedViewById(R.id.deleteBtn) as TextView?)?.visibility = View.VISIBLE
                recordingsFragment.hideSelectButton()
                (recordingsFragment.findCachedViewById(R.id.cancelBtn) as TextView?)?.visibility = View.GONE
            } else {
                (recordingsFragment.findCachedViewById(R.id.cancelBtn) as TextView?)?.visibility = View.VISIBLE
                recordingsFragment.hideSelectButton()
                (recordingsFragment.findCachedViewById(R.id.deleteBtn) as TextView?)?.visibility = View.GONE
            }
        } else {
            if (recordings.isEmpty()) {
                recordingsFragment.hideSelectButton()
            } else {
                (recordingsFragment.findCachedViewById(R.id.selectBtn) as TextView?)?.visibility = View.VISIBLE
            }

            (recordingsFragment.findCachedViewById(R.id.deleteBtn) as TextView?)?.visibility = View.GONE
            (recordingsFragment.findCachedViewById(R.id.cancelBtn) as TextView?)?.visibility = View.GONE
        }
    }

    private fun startPlayback(item: UiRecording) {
        // Disposes the previous lookup so that a slow earlier request cannot bind its player data
        // after a newer click.
        recordingDisposable?.dispose()
        recordingDisposable = recordingsRepository.getRecording(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    val url = baseUrl
                    // When the item has no duration, the duration falls back to end minus start;
                    // for example, start 1000 and end 4600 give 3600.
                    val playerData = UiPlayerData(
                        null,
                        item.id,
                        item.channelName,
                        item.title,
                        item.channelName,
                        item.title,
                        item.image,
                        item.start,
                        item.duration?.toLong() ?: (item.end - item.start),
                        item.end,
                        item.underParentalControl,
                        "PROGRAM_RECORDING",
                        null,
                        false,
                        true,
                        true,
                        true,
                        item.channelId,
                        null,
                        item.programId,
                        false,
                        url,
                        null,
                        false,
                        item.purchaseStatus,
                        null,
                        null,
                        null,
                        Screen.MY_RECORDINGS
                    ).apply {
                        // Wraps the fetched recording in a single UiMediaData whose resources are
                        // converted one by one from the result's media resources.
                        uiMediaData = listOf(
                            UiMediaData(
                                result.id,
                                result.mediaResources.map { mediaResourcesData ->
                                    UiMediaResourceData(
                                        0,
                                        mediaResourcesData.src,
                                        mediaResourcesData.duration,
                                        mediaResourcesData.protocol.name,
                                        mediaResourcesData.profiles,
                                        mediaResourcesData.offset,
                                        mediaResourcesData.capabilities,
                                        mediaResourcesData.location,
                                        mediaResourcesData.oTag,
                                        mediaResourcesData.other,
                                        mediaResourcesData.provider,
                                        mediaResourcesData.signOauth,
                                    )
                                },
                                null,
                                null
                            )
                        )
                    }
                    // Binds the player first and then lowers the fullscreen flag; the error branch
                    // lowers it as well, so the flag never stays raised.
                    parentPresenter.bindPlayerData(playerData)
                    parentPresenter.setFullscreen(false)
                },
                { throwable ->
                    logger.showError(throwable)
                    parentPresenter.setFullscreen(false)
                }
            )
    }

    /**
     * Looks the item up by id in the presenter's own list rather than flipping the passed
     * instance. first throws NoSuchElementException if the id is absent, and with duplicate ids
     * only the first match is toggled.
     */
    fun toggleSelection(recording: UiRecording) {
        val currentRecording = recordings.first { it.id == recording.id }
        currentRecording.isSelected = !currentRecording.isSelected
    }
}
