/*
 * Shows the user's recordings in a grid and lets them select and delete several at once, keeping
 * all state in the injected presenter, which each use casts to MyRecordingsPresenter.
 * onActivityCreated passes the base URL from the arguments to the presenter, starts loading,
 * subscribes to recording changes and wires the select, delete and cancel buttons to
 * MyRecordingsClickListener. Long clicks and button clicks switch selection mode on the presenter
 * and re-render. A positive dialog answer deletes the selected ids, and releaseResources disposes
 * the change subscription.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.base.model.UiRecording
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

class MyRecordingsFragment : BaseGridFragment(), SubcategoryItemListener, DialogListener, MyRecordingsView {

    /**
     * Declared as PosterPresenter, but at runtime it must be a MyRecordingsPresenter, because
     * every use casts it.
     */
    @Inject
    lateinit var presenter: PosterPresenter

    companion object {
        /**
         * onPositiveClick does not compare dialogType with this value; it acts on selection mode
         * alone.
         */
        const val DELETE_RECORDINGS_CONFIRMATION_TYPE = "TYPE_DELETE_RECORDINGS_CONFIRMATION"
    }

    /**
     * Using the same dimension for both spacings gives equal gaps between rows and columns.
     */
    override fun createItemDecoration(): SpacingItemDecoration {
        return SpacingItemDecoration(
                horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.recording_item_spacing),
                verticalSpacing = resources.getDimensionPixelOffset(R.dimen.recording_item_spacing)
        )
    }

    override fun onContentUnlocked() {
        (presenter as MyRecordingsPresenter).onParentalUnlocked()
    }

    fun hideSelectButton() {
        // Does nothing when the view is not created or has no selectBtn.
        view?.findViewById<TextView>(R.id.selectBtn)?.visibility = View.GONE
    }

    override fun onItemClick(item: UiTVodSubcategoryInnerItem) {
        (presenter as MyRecordingsPresenter).onItemClick(item)
    }

    override fun onItemFocus(item: UiTVodSubcategoryInnerItem) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_my_recordings, container, false)
    }

    override fun onItemLongClick(item: UiTVodSubcategoryInnerItem) {
        val recordingsPresenter = presenter as MyRecordingsPresenter
        if (item is UiRecording) {
            // A long click starts selection mode and toggles the clicked recording
            if (!recordingsPresenter.selectionMode) {
                recordingsPresenter.enterSelectionMode()
            }
            recordingsPresenter.toggleSelection(item)
            recordingsPresenter.updateActionButtons()
            recordingsPresenter.renderRecordings()
        } else {
            // Items that are not UiRecording leave the selection unchanged and are only logged.
            Logging.instance.log(MyRecordingsPresenter::class.java.simpleName + ": Clicked Ui item is not a recording!")
        }
    }

    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        val recordingsPresenter = presenter as MyRecordingsPresenter
        // Deletes the selected recordings while in selection mode
        if (recordingsPresenter.selectionMode) {
            // For example, recordings with ids a, b and c where only b is selected give the list
            // [b].
            val selectedIds = recordingsPresenter.recordings
                    .filter { it.isSelected }
                    .map { it.id }
            // Loading is shown before the request; the success and error handlers both receive the
            // presenter.
            recordingsPresenter.loadingView.showLoading(true)
            // Disposing a pending delete first means that a repeated confirmation delivers only
            // the newest result.
            recordingsPresenter.deleteDisposable?.dispose()
            // observeOn moves the callbacks to the Android main thread so they can touch UI state.
            recordingsPresenter.deleteDisposable = recordingsPresenter.recordingsRepository.deleteRecordings(selectedIds)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RecordingsDeletedAction(recordingsPresenter), RecordingsDeleteErrorConsumer(recordingsPresenter))
        }
    }

    /**
     * Declining keeps selection mode and the current selection as they are.
     */
    override fun onNegativeClick(dialogType: String?, vararg args: String) {}

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Ensure we have set the portrait orientation
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Without this argument, nothing is loaded and no change subscription is made, but the
        // labels and buttons are still set up.
        arguments?.getString("fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_BASE_URL")?.let { baseUrl ->
            val recordingsPresenter = presenter as MyRecordingsPresenter
            recordingsPresenter.baseUrl = baseUrl
            recordingsPresenter.loadRecordings()
            // The subscription is stored on the presenter so that releaseResources can dispose it;
            // it covers only the RECORDINGS resource.
            recordingsPresenter.changeSubscription = recordingsPresenter.changeNotifier.subscribeToResources(
                    listOf(ChangedResource.RECORDINGS),
                    RecordingsChangeListener(recordingsPresenter)
            )
        }

        // Every lookup goes through view?, so these steps are skipped when the view is gone or
        // lacks the id.
        view?.findViewById<TextView>(R.id.listTitle)?.text = translationManager.localize("settings_my_recordings")
        view?.findViewById<TextView>(R.id.selectBtn)?.text = translationManager.localize("general_select")
        view?.findViewById<TextView>(R.id.deleteBtn)?.text = translationManager.localize("general_delete")
        view?.findViewById<TextView>(R.id.cancelBtn)?.text = translationManager.localize("general_cancel_title")

        // The index picks the listener's action: 0 select, 1 delete, 2 cancel.
        view?.findViewById<TextView>(R.id.selectBtn)?.setOnClickListener(MyRecordingsClickListener(0, this))
        view?.findViewById<TextView>(R.id.deleteBtn)?.setOnClickListener(MyRecordingsClickListener(1, this))
        view?.findViewById<TextView>(R.id.cancelBtn)?.setOnClickListener(MyRecordingsClickListener(2, this))

        // The empty image follows the visibility of the empty view once it is laid out
        view?.findViewById<TextView>(R.id.emptyView)?.let {
            // Before the first layout, or while a layout is pending, the visibility copy waits for
            // the next layout pass; otherwise it is copied at once.
            if (!ViewCompat.isLaidOut(it) || it.isLayoutRequested) {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                    ) {
                        // Removing the listener on its first call means the copy happens once, not
                        // on every later layout.
                        view.removeOnLayoutChangeListener(this)
                        // This uses the fragment's view, because the view parameter here is the
                        // empty TextView itself.
                        this@MyRecordingsFragment.view?.findViewById<ImageView>(R.id.emptyImageView)?.visibility = view.visibility
                    }
                })
            } else {
                view?.findViewById<ImageView>(R.id.emptyImageView)?.visibility = it.visibility
            }
        }
    }

    override fun getEmptyText(): String {
        return "my_recordings_no_content"
    }

    // The change subscription made in onActivityCreated ends with the view.
    override fun releaseResources() {
        (presenter as MyRecordingsPresenter).changeSubscription?.dispose()
    }
}
