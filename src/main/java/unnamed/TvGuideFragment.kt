/*
 * Shows a TV guide for one channel in a RecyclerView, driven by the injected TvGuidePresenter
 * through TvGuideView callbacks. In onActivityCreated it reads the channel, player data and base
 * URL from its arguments, builds the adapter, starts loading when a base URL is present, and
 * attaches a PagingScrollListener. The presenter sends back items, dates and scroll targets. A
 * channel click goes either to the presenter or to the parent's time-shift listener, and ready
 * playback data is also passed to the parent. The presenter is disposed in onStop.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import javax.inject.Provider
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData

class TvGuideFragment: BaseFragment(), TvGuideView, ProgressView {

    @Inject
    lateinit var presenter: TvGuidePresenter

    @Inject
    lateinit var tvGuideHoldingSubComponent: Provider<TvGuideSubComponentFactory>

    @Inject
    lateinit var parentalLockedManager: ParentalLockManager

    internal lateinit var tvGuideAdapter: TvGuideAdapter
    private var contentTypeActionListener: OnContentTypeActionClickListener? = null
    private lateinit var timeShiftClickListener: OnTimeShiftClickListener

    /**
     * Scroll and paging state. isLoading is cleared by onItemsLoaded and onLoadComplete, and the
     * index fields feed scrollNearby. Any non-zero scrollDisabled blocks scrollLayoutTo.
     */
    var isLoading = false
    var firstVisibleIndex: Int = 0
    var visibleCount: Int = 0
    var lastIndex: Int = 0
    var scrollDisabled: Int = 0

    private var uiMobileChannel: UiMobileChannel? = null
    private var uiPlayerData: UiPlayerData? = null
    private var baseUrl: String? = null

    companion object {
        private const val UI_MOBILE_CHANNEL_KEY = "mobile.fenlebex.ui.baselivetv.livetv.tvguide.TvGuideFragment.uimobilechannel"
        private const val UI_MOBILE_CHANNEL_BASE_URL = "mobile.fenlebex.ui.baselivetv.livetv.tvguide.TvGuideFragment.baseurl"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_guide_tv, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment must implement OnContentTypeActionClickListener, and a failed cast
        // is rethrown with a clearer message.
        try {
            contentTypeActionListener = parentFragment as OnContentTypeActionClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement OnContentTypeActionClickListener!")
        }

        // The time-shift listener is set only when the parent implements it.
        if (parentFragment is OnTimeShiftClickListener) {
            timeShiftClickListener = parentFragment as OnTimeShiftClickListener
        }
    }

    override fun onReloadGuide() {
        // Posts the reload to the UI thread, so the presenter is called there whichever thread
        // this callback arrives on.
        requireActivity().runOnUiThread { presenter.reloadCurrentDay() }
    }

    override fun scrollNearby(newSize: Int) {
        // Example: lastIndex 20, firstVisibleIndex 15, visibleCount 6 and newSize 40 give
        // lastFirst 5 and last2c 40-5+6-1 = 40, so it scrolls to 38. A last2c of 1 scrolls to 0,
        // and values of 0 or less are passed on unchanged.
        val lastFirst = lastIndex - firstVisibleIndex
        val last2c = newSize - lastFirst + visibleCount - 1
        if (last2c > 1) {
            scrollLayoutTo(last2c - 2)
        } else if (last2c > 0) {
            scrollLayoutTo(last2c - 1)
        } else {
            scrollLayoutTo(last2c)
        }
    }

    override fun setGuideItems(tvGuideItems: List<TvGuidePresenter.ContentItem>) {
        tvGuideAdapter.setItems(tvGuideItems)
    }

    override fun refreshProgramItem(positionOfLiveTvProgram: Int) {
        val itemCount = tvGuideAdapter.itemCount
        // Only a position inside 0 until itemCount is refreshed, as a single item.
        if (positionOfLiveTvProgram >= 0 && itemCount > positionOfLiveTvProgram) {
            tvGuideAdapter.notifyItemRangeChanged(positionOfLiveTvProgram, 1)
        }
    }

    override fun setCurrentDate(dateS: String) {
        val textView = view?.findViewById<TextView>(R.id.currentDate)
        textView?.text = dateS
    }

    override fun onChannelClick(uiMobileChannel: UiMobileChannel) {
        val uiShowItem = uiMobileChannel.uiShowItem
        // The presenter gets the show only when it is time-shiftable and not both locked and
        // under parental control. Every other case, including no show item, goes to the parent's
        // time-shift handler.
        if (uiShowItem != null && uiShowItem.timeShiftable && !(parentalLockedManager.isParentalLockEnabled() && uiShowItem.underParentalControl)) {
            presenter.onShowItemSelected(uiShowItem)
        } else {
            timeShiftClickListener.onTimeShiftClick(uiMobileChannel)
        }
    }

    override fun clickEventsDisabled(): Boolean {
        // Read from a boolean resource, so the answer can differ by device configuration.
        return resources.getBoolean(R.bool.clickEventsDisabledForFutureTvGuideItems)
    }

    override fun notifyGuideChanged() {
        tvGuideAdapter.notifyDataSetChanged()
    }

    override fun onContentTypeChanged(contentType: String) {
        presenter.refresh()
    }

    override fun onStop() {
        // The presenter is disposed when the fragment stops.
        presenter.dispose()
        super.onStop()
    }

    override fun onItemsLoaded(items: MutableList<TvGuidePresenter.ContentItem>) {
        // The items are set before the loading flag is cleared, and then the whole list is
        // redrawn.
        tvGuideAdapter.setItems(items)
        isLoading = false
        tvGuideAdapter.notifyDataSetChanged()
    }

    override fun playTimeShift(uiPlayerData: UiPlayerData, showAd: Boolean) {
        timeShiftClickListener.onTimeShiftDataReady(uiPlayerData, showAd)
    }

    override fun showParentalLockDialog() {
        // Shown directly, not through showPinDialog, so it does not occupy BaseFragment's pin slot
        // and is not dismissed by it.
        PinDialogFragment.FACTORY.newInstance("TYPE_PARENTAL_LOCK").show(childFragmentManager, null)
    }

    override fun putString(pinDialogType: String, pin: String) {
        // Ignores both arguments and only redraws all rows.
        tvGuideAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The adapter is created in onActivityCreated, so this guard skips the redraw while it is
        // still unset.
        if (::tvGuideAdapter.isInitialized) {
            tvGuideAdapter.notifyDataSetChanged()
        }
    }

    override fun onLoadComplete() {
        isLoading = false
    }

    override fun showEmptyView() {
        val emptyView = view?.findViewById<TextView> (R.id.emptyView)
        emptyView?.visibility = View.VISIBLE
    }

    override fun scrollLayoutTo(position: Int) {
        var itemCount = 0

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null && recyclerView.adapter != null) {
            itemCount = recyclerView.adapter!!.itemCount
        }

        // Scrolls only when the list's adapter has items and scrolling is not disabled. The
        // position is not clamped here.
        if (itemCount > 0 && scrollDisabled == 0) {
            val recyclerView1 = view?.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView1?.layoutManager?.scrollToPosition(position)
        }
    }

    override fun scrollToLiveProgram(newSize: Int) {
        val layoutManager = view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager
        // Example: if the last fully visible row is 10, newSize 20 scrolls to 12, newSize 12 to
        // 11, newSize 11 to 10 and newSize 10 to 9. With a layout manager other than
        // LinearLayoutManager, last1c is newSize-1 and the target is newSize-1.
        val last1c = if (layoutManager is LinearLayoutManager) layoutManager.findLastCompletelyVisibleItemPosition() else newSize - 1

        when {
            newSize > last1c + 2  -> scrollLayoutTo(last1c + 2)
            newSize > last1c + 1 -> scrollLayoutTo(last1c + 1)
            newSize > last1c -> scrollLayoutTo(last1c)
            else -> scrollLayoutTo(newSize -1)
        }
    }

    override fun setDateAndChannel(dateS: String, channelNameS: String) {
        // Each text is set only when the view and that TextView exist.
        view?.findViewById<TextView?>(R.id.currentDate)?.let {
            it.text = dateS
        }

        view?.findViewById<TextView?>(R.id.channelName)?.let {
            it.text = channelNameS
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments may be absent; then the channel, player data and base URL stay null.
        arguments?.let { arguments ->
            uiMobileChannel = arguments.getParcelable(UI_MOBILE_CHANNEL_KEY)
            uiPlayerData = arguments.getParcelable("EXTRA_UI_PLAYER_DATA")
            baseUrl = arguments.getString(UI_MOBILE_CHANNEL_BASE_URL)
        }

        // Initialize guide programs list

        tvGuideAdapter = TvGuideAdapter(requireContext(), tvGuideHoldingSubComponent, themeHelper)

        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = tvGuideAdapter

        // Without a base URL, no channel load is started.
        baseUrl?.let {
            presenter.loadChannel(uiMobileChannel, uiPlayerData, it, true)
        }

        // The list's layout manager must be a LinearLayoutManager, or this cast throws.
        val linearLayoutManager: LinearLayoutManager = view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(
            PagingScrollListener(this, linearLayoutManager)
        )
    }
}
