/*
 * Base screen for a live TV channel list. onCreate reads its options from fragment arguments and
 * builds the channel adapter, onActivityCreated locks portrait and attaches the adapter, and
 * onDestroyView detaches it. Category and channel choices, dialog confirmations and refresh go to
 * the injected presenter, which drives the view back through setChannels and the purchase and
 * parental-lock dialog calls. The adapter is a fragment field created once per fragment instance,
 * so it outlives each view.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import javax.inject.Provider
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.libs.api.info.ChannelInfoProvider

abstract class LiveTvFragment : EmptyListFragment(),
        LiveTvView, OnLiveTVCategoryListener, KeyValueStore, ChannelSelectionListener, ClearableView,
        OnPromptDialogEventListener {
    @Inject
    protected lateinit var presenter: TvGuideCallbacks
    @Inject
    protected lateinit var channelInfoProvider: ChannelInfoProvider
    @Inject
    protected lateinit var programTracker: ImageLoader
    @Inject
    protected lateinit var channelHoldingSubComponentBuilderProvider: Provider<ChannelHoldingComponent.Builder>

    /**
     * This is created only in onCreate, and only when arguments exist. onResume checks
     * isInitialized before using it.
     */
    private lateinit var liveTvAdapter: ChannelHoldingAdapter

    /**
     * This is passed into both purchase prompt dialogs. It falls back to an empty string when
     * there are no arguments or the key is absent.
     */
    private lateinit var purchaseUrl: String

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val showingChannelNumbers = arguments?.getBoolean("mobile.fenlebex.ui.baselivetv.livetv.fragment.BaseLiveTvFragment.EXTRA_SHOWING_CHANNEL_NUMBERS")
        purchaseUrl = arguments?.getString("mobile.fenlebex.ui.baselivetv.livetv.fragment.BaseLiveTvFragment.EXTRA_PURCHASE_URL") ?: ""
        // getBoolean yields null only when arguments is null, so the adapter is skipped exactly
        // when the fragment has no arguments.
        showingChannelNumbers?.let {
            liveTvAdapter = ChannelHoldingAdapter(
                requireContext(),
                channelHoldingSubComponentBuilderProvider,
                this,
                themeHelper,
                showingChannelNumbers
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_tv, container, false)
    }

    override fun onChannelCategorySelected(position: Int, item: UiChannelCategory) {
        presenter.showCategory(item)
    }

    override fun getEmptyText(): String {
        return "search_no_channel_content"
    }

    override fun onResume() {
        super.onResume()
        presenter.onPageResumed()
        if (::liveTvAdapter.isInitialized) {
            liveTvAdapter.notifyDataSetChanged()
        }
    }

    open fun refresh() {
        presenter.showLoading()
    }

    /** The action bar's filter item: the live TV categories open for this screen. */
    fun showCategories() = presenter.showProgramDetails(this)

    override fun setChannels(items: List<UiMobileChannel>) {
        liveTvAdapter.setItems(items)
    }

    /**
     * Both arguments are ignored. Every row is rebound, then the presenter is asked to show its
     * empty view.
     */
    override fun putString(pinDialogType: String, pin: String) {
        liveTvAdapter.notifyDataSetChanged()
        presenter.showEmptyView()
    }

    override fun onChannelSelected(mobileChannel: UiMobileChannel) {
        presenter.showChannelDetails(mobileChannel)
    }

    open fun onContentTypeChanged(contentType: String) {
        // no-op
    }

    override fun showPurchaseOptions(id: String) {
        // These dialog type strings must match the ones tested in onPositiveClick, or
        // confirmations are ignored.
        PromptDialogFragment.newInstance("TYPE_PURCHASE_ACTIVE_SUBSCRIPTION", id, purchaseUrl).show(childFragmentManager, null)
    }
    override fun showChannelInOtherSubscription(id: String) {
        PromptDialogFragment.newInstance("TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION", id, purchaseUrl).show(childFragmentManager, null)
    }

    override fun showParentalLock() {
        PinDialogFragment.FACTORY.newInstance("TYPE_PARENTAL_LOCK").show(childFragmentManager, null)
    }

    /**
     * Only the two purchase prompt types with at least one argument have any effect, and the first
     * argument goes to presenter.showTitle. All other dialog types are ignored here.
     */
    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        if (args.isNotEmpty() && (dialogType == "TYPE_PURCHASE_ACTIVE_SUBSCRIPTION" ||
                        dialogType == "TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION")) {
            val packageName = args[0]
            presenter.showTitle(packageName)
        }
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) {
        // no-op
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Locks the host activity to portrait each time this runs. The lint suppression covers
        // that fixed orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        presenter.setRefreshing(arguments?.getBoolean("mobile.fenlebex.ui.baselivetv.livetv.fragment.BaseLiveTvFragment.EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS"))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = liveTvAdapter
        // Turning off motion event splitting stops touches on two rows at once from being sent
        // separately, so only one row handles a gesture at a time.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setMotionEventSplittingEnabled(false)
    }

    override fun onDestroyView() {
        // The adapter is detached before super so the RecyclerView being destroyed no longer
        // refers to the long-lived adapter. onActivityCreated reattaches it to the next view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    companion object {

    }
}
