/*
 * Shows the channel search results handed over in the fragment's arguments and sends every user
 * action to the injected presenter. The adapter is created in onCreate and attached in
 * onActivityCreated before the channels go to the presenter, and the presenter answers through
 * showChannels. When the presenter asks for a purchase prompt or a parental PIN, the dialog is
 * opened as a child fragment, and its result comes back through onPositiveClick or putString,
 * which call the presenter again.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiMobileChannel

/**
 * The channels tab of the search results: the channels SearchFragment passes in, as channel rows.
 * A tap plays the channel (asking for the parental PIN or offering a purchase first), the row's
 * option icon toggles it as a favourite.
 */
class LiveTvSearchChannelContentFragment : EmptyListFragment(), LiveTvChannelSearchView, ChannelClickListener,
    KeyValueStore, OnPromptDialogEventListener {

    @Inject
    lateinit var presenter: LiveTvChannelSearchContract
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Created in onCreate, so it outlives each view. The same instance is attached again whenever
     * a new view is created.
     */
    private lateinit var channelAdapter: ChannelListAdapter

    override val coroutineScope: CoroutineScope get() = lifecycleScope

    override fun getEmptyText(): String = "search_no_channel_content"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment passes itself as the click listener, so row taps reach onChannelClick and
        // onChannelOptionsClick.
        channelAdapter = ChannelListAdapter(requireContext(), imageLoader, "", true, this, themeHelper, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_content, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = channelAdapter
        }
        // If the arguments or the extra are missing, the presenter gets an empty list rather than
        // null.
        presenter.setChannels(arguments?.getParcelableArrayList<UiMobileChannel>(EXTRA_UI_MOBILE_CHANNEL) ?: arrayListOf())
    }

    override fun onDestroyView() {
        // Detaches the RecyclerView from the adapter, because the adapter stays alive in the
        // fragment after the view is gone.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun showChannels(items: List<UIChannelItemWrapper>) = channelAdapter.setItems(items)

    /**
     * The channel id is passed as the prompt's argument, and onPositiveClick opens the channel
     * named by the first argument it receives.
     */
    override fun showPurchaseDialog(channelId: String) =
        PromptDialogFragment.newInstance("TYPE_PURCHASE_ACTIVE_SUBSCRIPTION", channelId, "").show(childFragmentManager, null)

    override fun showOtherSubscriptionDialog(channelId: String) =
        PromptDialogFragment.newInstance("TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION", channelId, "").show(childFragmentManager, null)

    override fun showParentalPinDialog() =
        PinDialogFragment.FACTORY.newInstance("TYPE_PARENTAL_LOCK").show(childFragmentManager, null)

    override fun onChannelClick(uiMobileChannel: UIChannelItemWrapper) = presenter.onChannelClicked(uiMobileChannel)

    override fun onChannelOptionsClick(uiMobileChannel: UiMobileChannel) = presenter.toggleFavorite(uiMobileChannel)

    override fun putString(pinDialogType: String, pin: String) {
        // Only the parental-lock type acts here, and the PIN text itself is not used. Any other
        // PIN dialog type is ignored.
        if (pinDialogType == "TYPE_PARENTAL_LOCK") presenter.onParentalPinVerified()
    }

    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        // The dialog type is not checked, so a confirm from either purchase prompt opens the
        // channel. With no arguments, nothing happens.
        if (args.isNotEmpty()) presenter.openChannel(args[0])
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) = Unit

    companion object {
        const val EXTRA_UI_MOBILE_CHANNEL = "mobile.fenlebex.ui.search.livetv.channels.LiveTvSearchChannelContentFragment.EXTRA_UI_MOBILE_CHANNEL"
    }
}
