/*
 * Shows the content actions for a details screen as a list and connects it to
 * ContentOptionsPresenter. newInstance packs the options data and flags into the arguments bundle.
 * onActivityCreated reads them back, sets up the RecyclerView's adapter and touch listener,
 * filters the allowed options, then passes everything to the presenter. The presenter answers
 * through the ContentActionsView methods: setActions fills the adapter, getOptions hands back the
 * filtered list, and the rest forward to the parent fragment's PlayerCallbacks. onAttach must have
 * found that parent, and onDestroy disposes the presenter's subscriptions.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UiContentAction
import tv.fenlebex.base.model.UiContentOption
import tv.fenlebex.base.model.UiContentOptionsData
import tv.fenlebex.base.utils.ContentUtils

class DetailsContentOptionsFragment : BaseFragment(), ContentActionsView {
    /**
     * Empty until onActivityCreated replaces it with the allowed options for the media type;
     * getOptions returns this same list.
     */
    private var contentOptions = ArrayList<UiContentOption>()
    private var listener: PlayerCallbacks? = null
    /**
     * Assigned only when the options data argument is present, so calling setActions without it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: DetailsOptionAdapter
    @Inject lateinit var presenter: ContentOptionsPresenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is null when there are no arguments or no parcelable was stored. In that case the
        // whole let block is skipped and the presenter receives null.
        val contentOptionsData = arguments?.getParcelable<UiContentOptionsData>(EXTRA_UI_CONTENT_OPTIONS_DATA)
        contentOptionsData
                ?.let {

                    // Only VOD content gets a horizontal list; other media types keep whatever
                    // layout manager the RecyclerView already has.
                    if (it.uiInternalMediaType == "VOD") {
                        view?.findViewById<RecyclerView>(R.id.recyclerView)
                                ?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }

                    listAdapter = DetailsOptionAdapter(requireContext(), it.uiInternalMediaType, themeHelper)

                    view?.findViewById<RecyclerView>(R.id.recyclerView)
                            ?.adapter = listAdapter
                    // The position of each tap is handed to the presenter's
                    // onContentActionClicked.
                    view?.findViewById<RecyclerView>(R.id.recyclerView)?.addOnItemTouchListener(OptionsTouchListener(context,
                            object : OnItemClickListener {
                                override fun onItemClick(childView: View, position: Int) {
                                    presenter.onContentActionClicked(position)
                                }
                            }))

                    // Picks between the VOD and live allowed-option arrays from resources
                    // according to the media type.
                    contentOptions = ContentUtils.getFlavorSpecificAllowedContentOptions(it.uiInternalMediaType,
                            resources.getStringArray(R.array.allowedContentOptionsVod),
                            resources.getStringArray(R.array.allowedContentOptionsLive))
                }

        // Missing arguments give false here. isPurchaseEnabled below stays nullable, so the
        // presenter gets null for it when there are no arguments.
        val isLiveTvActionAvailable = arguments?.getBoolean(EXTRA_IS_LIVE_TV_ACTION_AVAILABLE) ?: false
        val appName = arguments?.getString(EXTRA_APP_NAME)
        val purchaseUrl = arguments?.getString(EXTRA_PURCHASE_URL)
        val baseUrl = arguments?.getString(BASE_URL)
        val isPurchaseEnabled = arguments?.getBoolean(IS_PURCHASE_ENABLED)
        presenter.updateContentOptions(
                contentOptionsData,
                isLiveTvActionAvailable,
                appName,
                purchaseUrl,
                baseUrl,
                isPurchaseEnabled)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A parent fragment of another type is rethrown as ClassCastException with a clearer
            // message, so the failure happens at attach time rather than later.
            listener = parentFragment as PlayerCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("Must implement OnDetailsContentOptionsListener!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_details_content_options, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun closeContentOptions() {
        listener?.start()
    }

    override fun hideActions() {
        listener?.reset()
    }

    override fun onDestroy() {
        // Presenter subscriptions are released before super.onDestroy runs.
        presenter.disposeSubscriptions()
        super.onDestroy()
    }

    override fun setActions(uiContentActions: List<UiContentAction>) {
        listAdapter.setItems(uiContentActions)
    }

    override fun getOptions(): ArrayList<UiContentOption> = contentOptions

    /**
     * These view callbacks forward to the parent's PlayerCallbacks and do nothing while the
     * listener is still null before onAttach.
     */
    override fun bindOption(optionData: ShareManager.ShareData) {
        listener?.handleEvent(optionData)
    }

    override fun clearOptions() {
        listener?.pause()
    }

    override fun refresh() {
        listener?.refresh()
    }

    override fun dismiss() {
        listener?.dismiss()
    }

    companion object {
        private const val EXTRA_UI_CONTENT_OPTIONS_DATA = "fenlebex.common.ui.contentoptions.details.DetailsContentOptionsFragment.EXTRA_UI_CONTENT_OPTIONS_DATA"
        private const val EXTRA_IS_LIVE_TV_ACTION_AVAILABLE = "fenlebex.common.ui.contentoptions.details.DetailsContentOptionsFragment.EXTRA_IS_LIVE_TV_ACTION_AVAILABLE"
        private const val EXTRA_APP_NAME = "fenlebex.common.ui.contentoptions.details.DetailsContentOptionsFragment.EXTRA_APP_NAME"
        private const val EXTRA_PURCHASE_URL = "fenlebex.common.ui.contentoptions.details.DetailsContentOptionsFragment.EXTRA_PURCHASE_URL"
        private const val BASE_URL = "fenlebex.common.ui.contentoptions.details.DetailsContentOptionsFragment.BASE_URL"
        private const val IS_PURCHASE_ENABLED = "fenlebex.common.ui.contentoptions.details.DetailsContentOptionsFragment.IS_PURCHASE_ENABLED"

        /**
         * Each value is stored under its own key constant, which onActivityCreated reads back with
         * the matching getter.
         */
        fun newInstance(uiContentOptionsData: UiContentOptionsData,
                        isLiveTvActionAvailable: Boolean,
                        appName: String,
                        purchaseUrl: String,
                        baseUrl: String,
                        isPurchaseEnabled: Boolean): DetailsContentOptionsFragment {
            val fragment = DetailsContentOptionsFragment()

            val args = Bundle()
            args.putParcelable(EXTRA_UI_CONTENT_OPTIONS_DATA, uiContentOptionsData)
            args.putBoolean(EXTRA_IS_LIVE_TV_ACTION_AVAILABLE, isLiveTvActionAvailable)
            args.putString(EXTRA_APP_NAME, appName)
            args.putString(EXTRA_PURCHASE_URL, purchaseUrl)
            args.putString(BASE_URL, baseUrl)
            args.putBoolean(IS_PURCHASE_ENABLED, isPurchaseEnabled)

            fragment.arguments = args
            return fragment
        }
    }
}
