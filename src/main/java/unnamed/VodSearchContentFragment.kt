/*
 * Shows VOD search results as a poster grid. Items come from the fragment arguments and go to the
 * presenter, and showItems puts them into the adapter. A click selects the item through the
 * presenter. showParentalLockPrompt opens a PIN dialog, and putString refreshes the grid and asks
 * the presenter to play the selected item.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search_content.*
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.utils.DimensUtils

class VodSearchContentFragment : EmptyListFragment(), VodItemListView,
    SubcategoryItemListener, KeyValueStore {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var presenter: VodItemListContract

    @Inject
    lateinit var parentalLockedManager: ParentalLockManager

    lateinit var gridPosterAdapter: PosterGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created with an empty list in onCreate, so the grid has a valid adapter
        // before any results arrive.
        gridPosterAdapter = PosterGridAdapter(requireContext(), imageLoader, "https://client.iptv.example",
            false,parentalLockedManager,this,themeHelper,translationManager)
        gridPosterAdapter.setItems(emptyList())
        gridPosterAdapter.notifyDataSetChanged()
    }


    override fun onItemClick(item: UiTVodSubcategoryInnerItem) {
        presenter.selectItem(item)
    }

    override fun onItemLongClick(item: UiTVodSubcategoryInnerItem) {
        // do nothing
    }

    override fun onItemFocus(item: UiTVodSubcategoryInnerItem) {
        // do nothing
    }

    override fun onEvent(contentType: String) {
        // do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_content, container, false)
    }

    override fun showItems(uiTVodSubcategoryInnerItems: ArrayList<UiTVodSubcategoryInnerItem>) {
        gridPosterAdapter.setItems(uiTVodSubcategoryInnerItems)
    }

    override fun putString(pinDialogType: String, pin: String) {
        // Both arguments are ignored, and any call to putString refreshes the grid and then starts
        // playback of the selected item.
        gridPosterAdapter.notifyDataSetChanged()
        presenter.playSelectedItem()
    }

    override fun showParentalLockPrompt() {
        // The dialog goes into the child fragment manager with no tag, so it is tied to this
        // fragment's lifecycle.
        PinDialogFragment.newInstance("TYPE_PARENTAL_LOCK")
            .show(childFragmentManager, null)
    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so it is detached to keep it
        // from holding on to the old RecyclerView.
        recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun getEmptyText(): String {
        return "search_no_vod_content"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no arguments or no list under this key, the presenter gets nothing and the grid
        // stays empty.
        val handReceivedIntent = arguments?.getParcelableArrayList<UiTVodSubcategoryInnerItem>(EXTRA_UI_VOD_ITEMS)
        handReceivedIntent?.let { presenter.onItemsLoaded(it) }

        recyclerView?.apply {
            adapter = gridPosterAdapter
            // Horizontal and vertical spacing use the same dimension.
            addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelOffset(R.dimen.show_item_spacing)
            ,resources.getDimensionPixelOffset(R.dimen.show_item_spacing)))

            // Top padding is 22dp when EXTRA_VOD_ONLY is true, and 28dp when it is false or
            // missing.
            if (arguments?.getBoolean(EXTRA_VOD_ONLY)==true) {
                setPadding(paddingLeft, DimensUtils.convertDpToPx(22, requireContext()),
                    paddingRight,paddingBottom)
            } else {
                setPadding(paddingLeft, DimensUtils.convertDpToPx(28, requireContext()),
                    paddingRight,paddingBottom)
            }

        }
    }

    companion object {
        internal const val EXTRA_VOD_ONLY = "mobile.fenlebex.ui.search.vod.VodSearchContentFragment.EXTRA_VOD_ONLY"
        internal const val EXTRA_UI_VOD_ITEMS = "mobile.fenlebex.ui.search.vod.VodSearchContentFragment.EXTRA_UI_VOD_ITEMS"
    }
}
