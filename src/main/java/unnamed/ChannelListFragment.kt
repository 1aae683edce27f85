/*
 * Fragment that shows a channel list in a RecyclerView, configured entirely by the arguments
 * Bundle that newInstance fills. onAttach picks click listeners from the parent fragment, onCreate
 * builds the adapter from the base URL and channel-number flag, and onActivityCreated either binds
 * the presenter to the passed channels or asks it to load all channels, then attaches the adapter
 * and the filter button. The presenter answers through the ChannelListView methods (set, refresh,
 * scroll, purchase prompts), while adapter clicks and dialog answers flow back to the presenter or
 * to the parent listener. onDestroyView disposes the presenter and detaches the adapter from the
 * dying view.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.libs.api.info.ChannelInfoProvider

class ChannelListFragment():EmptyListFragment(), ChannelListView, OnLiveTVCategoryListener, OnLiveTVChannelsListener,
    PromptDialogListener, ChannelClickListener {

    /**
     * Must be injected before onActivityCreated, which calls bind or loadAllChannels on it.
     */
    @Inject
    lateinit var presenter: ChannelListPresenterContract
    /**
     * Created only in onCreate, and only when the arguments carry a base URL; setChannels,
     * refreshChannelList and onActivityCreated all assume it exists.
     */
    lateinit var channelListAdapter: ChannelListAdapter

    @Inject
    lateinit var channelInfoProvider: ChannelInfoProvider

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var parentalLockedManager: ParentalLockManager

    /**
     * Set in onAttach only when the parent fragment implements ChannelSelectionListener; otherwise
     * channel taps reach nobody.
     */
    private var itemClickListener: ChannelSelectionListener? = null
    /**
     * Taken from the parent in onAttach and handed to presenter.bind, so it stays null when the
     * parent does not implement the interface.
     */
    private var categoryClickListener: OnCategoryClickListener? = null
    /**
     * Read from the arguments in onActivityCreated; false hides the floating filter button.
     */
    private var isShowingFilterButton: Boolean = false
    /**
     * Empty string when the argument is missing; passed to every purchase prompt this fragment
     * opens.
     */
    private lateinit var purchaseUrl: String

    companion object {

        /**
         * Keys into the arguments Bundle; newInstance writes them and onCreate/onActivityCreated
         * read them back, so both sides must use the same constant.
         */
        private const val EXTRA_IS_SHOWING_CHANNEL_NUMBERS = "mobile.fenlebex.ui.baselivetv.livetv.channellist.ChannelListFragment.EXTRA_IS_SHOWING_CHANNEL_NUMBERS"
        private const val uimobilechannels = "mobile.fenlebex.ui.baselivetv.livetv.channellist.ChannelListFragment.uimobilechannels"
        private const val selectedcategory = "mobile.fenlebex.ui.baselivetv.livetv.channellist.ChannelListFragment.selectedcategory"
        private const val EXTRA_BASE_URL = "mobile.fenlebex.ui.baselivetv.livetv.channellist.ChannelListFragment.EXTRA_BASE_URL"
        private const val EXTRA_IS_SHOWING_FILTER_BUTTON = "mobile.fenlebex.ui.baselivetv.livetv.channellist.ChannelListFragment.EXTRA_IS_SHOWING_FILTER_BUTTON"
        private const val EXTRA_SELECTED_CHANNEL_ID = "mobile.fenlebex.ui.baselivetv.livetv.channellist.ChannelListFragment.EXTRA_SELECTED_CHANNEL_ID"
        private const val EXTRA_PURCHASE_URL = "mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_PURCHASE_URL"
        private const val EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS = "mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS"

        /**
         * Packs every setting into the arguments Bundle so the fragment can be rebuilt from it;
         * the channel list is optional.
         */
        fun newInstance(
            items: List<UiMobileChannel>?,
            selectedCategory: String?,
            baseUrl: String,
            isShowingFilterButton: Boolean,
            isShowingChannelNumbers: Boolean,
            currentSelectedChannelId: String,
            purchaseUrl: String,
            showChannelsFromActiveSubscriptions: Boolean
        ): ChannelListFragment {
            val channelListFragment = ChannelListFragment()
            val arguments = Bundle()
            arguments.putString(selectedcategory, selectedCategory)
            arguments.putString(EXTRA_BASE_URL, baseUrl)
            arguments.putBoolean(EXTRA_IS_SHOWING_FILTER_BUTTON, isShowingFilterButton)
            arguments.putBoolean(EXTRA_IS_SHOWING_CHANNEL_NUMBERS, isShowingChannelNumbers)
            arguments.putString(EXTRA_SELECTED_CHANNEL_ID, currentSelectedChannelId)
            arguments.putString(EXTRA_PURCHASE_URL, purchaseUrl)
            arguments.putBoolean(EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS, showChannelsFromActiveSubscriptions)
            // A null list leaves the key out, which makes onActivityCreated call loadAllChannels
            // instead of bind; an empty list is still stored and bound.
            if (items != null) {
                // putParcelableArrayList takes an ArrayList, so any List is copied into one first.
                val list = ArrayList<UiMobileChannel>()
                list.addAll(items)
                arguments.putParcelableArrayList(uimobilechannels, list)
            }
            channelListFragment.arguments = arguments
            return channelListFragment
        }

        /**
         * Dialog type tags. onPositiveClick compares against them to recognise its own
         * purchase dialogs.
         */
        private val TYPE_PURCHASE_ACTIVE_SUBSCRIPTION = "TYPE_PURCHASE_ACTIVE_SUBSCRIPTION"
        private val TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION = "TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION"
    }

    /**
     * The parent may implement either listener, both or neither; each is stored only when it
     * matches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val fragment = parentFragment
        if (fragment is ChannelSelectionListener) {
            itemClickListener = fragment
        }

        if (fragment is OnCategoryClickListener) {
            categoryClickListener = fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getBoolean on a present Bundle returns false for a missing key, so this is null only
        // when there are no arguments at all.
        val isShowChannelNumbers = arguments?.getBoolean(EXTRA_IS_SHOWING_CHANNEL_NUMBERS)
        val baseUrl = arguments?.getString(EXTRA_BASE_URL)
        purchaseUrl = arguments?.getString(EXTRA_PURCHASE_URL) ?: ""

        // Both values are required; without them channelListAdapter stays uninitialised and any
        // later use of it throws UninitializedPropertyAccessException.
        if (baseUrl != null && isShowChannelNumbers != null) {
            channelListAdapter = ChannelListAdapter(
                requireContext(),
                imageLoader,
                baseUrl,
                isShowChannelNumbers,
                this,
                themeHelper,
                false
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_channel_list, container, false)
    }

    // region "OnLiveTVCategoryListener"
    override fun onMobileChannelClick(uiMobileChannel: UiMobileChannel) {
        // A channel tap goes straight to the parent listener, not through the presenter, and is
        // dropped when no listener was found.
        itemClickListener?.onChannelSelected(uiMobileChannel)
    }

    override fun onChannelCategorySelected(position: Int, item: UiChannelCategory) {
        presenter.onCategorySelected(item)
    }

    override fun onChannelClick(uiMobileChannel: UIChannelItemWrapper) {
        presenter.onChannelItemClick(uiMobileChannel)
    }
    //endregion

    //region "ChannelListFragment | OnLiveTVChannelsListener"
    override fun onResume() {
        super.onResume()
    }

    /**
     * The parent must implement OnCategoryClickListener. Any other parent makes this
     * throw.
     */
    override fun isVisibleToUser(): Boolean {
        val parent = parentFragment
        if (parent is OnCategoryClickListener) {
            return parent.isChildVisible(this)
        }
        throw Exception("Info on visibility to user not available." + " Parent fragment must implement OnCategoryClickListener.")
    }
    //endregion

    //region "ChannelListFragment | ChannelListView"
    override fun setChannels(items: List<UIChannelItemWrapper>) {
        channelListAdapter.setItems(items)
    }

    override fun scrollToPosition(position: Int) {
        // The view may already be gone, then nothing is scrolled
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.scrollToPosition(position)
    }

    override fun showPurchaseOptions(channelId:String) {
        // The type tag lets onPositiveClick recognise this dialog; the channel id comes back to it
        // as args[0].
        PromptDialogFragment.newInstance(TYPE_PURCHASE_ACTIVE_SUBSCRIPTION, channelId, purchaseUrl).show(childFragmentManager,null)
    }

    /**
     * A null position redraws every row; for example position 3 rebinds only the fourth row.
     */
    override fun refreshChannelList(position: Int?) {
        if (position != null)
            channelListAdapter.notifyItemChanged(position)
        else
            channelListAdapter.notifyDataSetChanged()
    }

    override fun showInOtherSubscription(channelId:String) {
        PromptDialogFragment.newInstance(TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION, channelId, purchaseUrl).show(childFragmentManager,null)
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) {

    }

    /**
     * Negative answers do nothing; only a positive answer on one of the two purchase dialogs leads
     * on.
     */
    override fun onPositiveClick(dialogType: String?, vararg args: String) {

        // Other dialog types and an empty args array are ignored, so args[0] is only read when it
        // exists.
        if (args.isNotEmpty() && (dialogType == TYPE_PURCHASE_ACTIVE_SUBSCRIPTION || dialogType == TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION)) {

            val channelId  = args[0]
            presenter.onChannelClick(channelId)

        }
    }

    //endregion

    override fun onChannelOptionsClick(uiMobileChannel: UiMobileChannel) {
        // The options control on a channel toggles its favourite state through the presenter.
        presenter.toggleFavorite(uiMobileChannel)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Despite the name this is the arguments Bundle from newInstance, not savedInstanceState.
        val savedInstance = arguments
        if (savedInstance != null) {
            val uiMobileChannels = savedInstance.getParcelableArrayList<UiMobileChannel>(uimobilechannels)
            isShowingFilterButton = savedInstance.getBoolean(EXTRA_IS_SHOWING_FILTER_BUTTON)
            if (uiMobileChannels != null) {
                presenter.bind(
                    uiMobileChannels,
                    savedInstance.getString(selectedcategory),
                    savedInstance.getString(EXTRA_SELECTED_CHANNEL_ID),
                    categoryClickListener,
                    savedInstance.getBoolean(EXTRA_SHOW_CHANNELS_FROM_ACTIVE_SUBSCRIPTIONS)
                )
            } else {
                presenter.loadAllChannels()
            }
        }

        // onActivityCreated runs after onCreateView, so the inflated view exists here and the
        // non-null assertions hold.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = channelListAdapter
        // The listener is set even when the button is hidden below; a tap asks the presenter to
        // observe categories with this fragment as the category listener.
        view!!.findViewById<ImageView>(R.id.floatingFilterBtn).setOnClickListener { presenter.observeCategories(this) }
        if (!isShowingFilterButton) {
            view!!.findViewById<ImageView>(R.id.floatingFilterBtn).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // The presenter is disposed first so it stops calling back into this view.
        presenter.dispose()
        // The adapter is created in onCreate and outlives the view, so it is detached here; the
        // next view gets it again in onActivityCreated.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun getEmptyText(): String = "search_no_channel_content"




}
