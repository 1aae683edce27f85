/*
 * Drives a poster screen with a grid of main items and a paged carousel of inner items that has
 * dot tabs and play, favourites, details, search and back buttons. The presenter fills both
 * adapters through showMainItems and showInnerItems. It switches the layout between a details mode
 * (showItemDetails) and a title mode (showTitle), and moves the carousel with scrollToItem.
 * onCreate must build both adapters from the arguments before onActivityCreated attaches them and
 * starts a 5-second auto-advance timer. That timer is cancelled in onPause and re-posted in
 * onResume and on every page change. Play, favourites and details are hidden while an item is
 * parental-locked.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem
import tv.fenlebex.base.utils.DisplayUtils

abstract class BaseSVodCategoryFragment : EmptyListFragment(), VodCategoriesView,
    ItemClickListener, ViewPager.OnPageChangeListener,
    KeyValueStore, PageChangeObserver {

    companion object {
        /**
         * Argument key for the base URL string. The URL is passed to the grid adapter and to
         * presenter.setTitle, and without it onCreate builds neither adapter.
         */
        const val EXTRA_BASE_URL =
            "fenlebex.ui.basevod.svod.category.BaseSVodCategoryFragment.EXTRA_BASE_URL"
        /**
         * Argument key for a boolean that only the grid adapter receives; Bundle.getBoolean yields
         * false when it is absent.
         */
        const val EXTRA_IS_SHOWING_POSTER_TITLES =
            "fenlebex.ui.basevod.svod.category.BaseSVodCategoryFragment.EXTRA_IS_SHOWING_POSTER_TITLES"
    }

    @Inject
    lateinit var presenter: VodSubcategoryView

    @Inject
    lateinit var parentalLockedManager: ParentalLockManager

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Set only in onCreate, and only when EXTRA_BASE_URL is present. onActivityCreated and
     * showMainItems rely on it.
     */
    private lateinit var posterGridMainListAdapter: VodCategoryAdapter

    /**
     * Set alongside the grid adapter. scrollToItem, putString and showInnerItems all read pages
     * from it.
     */
    private lateinit var pagerAdapter: TvodPosterPagerAdapter

    /**
     * Computed once in onCreate. Details mode places guideline8 at this full value and title mode
     * at one fifth of it.
     */
    private var guidelineOffset = 0

    /**
     * Null until onActivityCreated. It is always posted on the fragment's root view with a 5000 ms
     * delay.
     */
    private var autoScrollRunnable: Runnable? = null

    override fun onEvent(contentType: String) {

    }

    override fun getEmptyText(): String = "search_no_vod_content"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses requireActivity, so this only works once the fragment is attached, which holds in
        // onCreate.
        guidelineOffset = DisplayUtils.calculateScreenHeightForItem(
            requireActivity(),
            1.55f
        )
        arguments?.let {
            val baseUrl = it.getString(
                EXTRA_BASE_URL
            )
            val isShowingPosterTitles = it.getBoolean(EXTRA_IS_SHOWING_POSTER_TITLES)
            baseUrl?.let { url ->
                pagerAdapter = TvodPosterPagerAdapter(
                    requireContext(),
                    imageLoader,
                    this,
                    parentalLockedManager,
                    translationManager.localize("parental_lock_message"),
                    translationManager.localize("parental_lock_unlock_button"),
                    themeHelper
                )
                posterGridMainListAdapter =
                    VodCategoryAdapter(
                        requireContext(),
                        isShowingPosterTitles,
                        imageLoader,
                        this,
                        url,
                        parentalLockedManager,
                        translationManager,
                        themeHelper
                    )
                // Hands the same base URL to the presenter.
                presenter.setTitle(url)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_tvod_category, container, false)

    /**
     * Cancels the pending auto-advance so the pager does not move while paused. onResume
     * schedules a new one.
     */
    override fun onPause() {
        view?.removeCallbacks(autoScrollRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing before posting keeps at most one pending copy of the runnable on the view.
        // Before the first onActivityCreated the runnable is null and nothing is scheduled.
        autoScrollRunnable?.let {
            view?.removeCallbacks(it)
            view?.postDelayed(it, 5000L)
        }
        presenter.clearSelection()
    }

    override fun onDestroyView() {
        // Detaches the grid adapter so the destroyed view hierarchy is no longer referenced from
        // the adapter field, which outlives it.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter lives as long as the fragment, not its view, so it is destroyed here
        // rather than in onDestroyView.
        presenter.destroy()
        super.onDestroy()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts in details mode at the full offset.
        requireView().findViewById<androidx.constraintlayout.widget.Guideline>(R.id.guideline8)
            .setGuidelineBegin(guidelineOffset)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        presenter.hideLoading()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = posterGridMainListAdapter
        }

        requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).apply {
            adapter = pagerAdapter
            addOnPageChangeListener(this@BaseSVodCategoryFragment)
        }
        // Passing true for autoRefresh lets the dots rebuild whenever the pager adapter's data
        // changes.
        requireView().findViewById<TabLayout>(R.id.tabDots)
            .setupWithViewPager(requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager), true)


        // Each button lookup is nullable, so a layout without that id is skipped. Play, details,
        // search and back each pass a distinct index (0–3) with this fragment to
        // ViewClickListener, while favourites gets a listener that does nothing.
        requireView().findViewById<View?>(R.id.playContentBtn)?.apply {
            setOnClickListener(ViewClickListener(0,this@BaseSVodCategoryFragment))
        }
        requireView().findViewById<View?>(R.id.addToFavoritesBtn)?.apply {
            setOnClickListener(NoOpClickListener)
        }
        requireView().findViewById<View?>(R.id.showDetailsBtn)?.apply {
            setOnClickListener(ViewClickListener(1,this@BaseSVodCategoryFragment))
        }
        requireView().findViewById<View?>(R.id.searchBtn)?.apply {
            setOnClickListener(ViewClickListener(2,this@BaseSVodCategoryFragment))
        }
        requireView().findViewById<View?>(R.id.backBtn)?.apply {
            setOnClickListener(ViewClickListener(3,this@BaseSVodCategoryFragment))
        }

        // Started last, after the pager has its adapter, so the first auto-advance finds a
        // populated pager.
        autoScrollRunnable = AutoScrollRunnable(this@BaseSVodCategoryFragment)
        view?.postDelayed(autoScrollRunnable!!, 5000L)
    }

    /**
     * Maps the view callback onto the presenter's lockMainItem.
     */
    override fun scrollToMainItem(item: UiTVodSubcategoryMainItem) {
        presenter.lockMainItem(item)
    }

    override fun onMainItemFocused(item: UiTVodSubcategoryMainItem) {
        presenter.deselectMainItem(item)
    }

    override fun onMainItemSelected(item: UiTVodSubcategoryMainItem) {
        presenter.selectMainItem(item)
    }

    /**
     * Restores details mode, the reverse of showTitle: guideline at full offset, shadows, pager,
     * dots, search and logo shown, back and list title hidden.
     */
    override fun showItemDetails(uiTVodSubcategoryInnerItem: UiTVodSubcategoryInnerItem) {
        view?.findViewById<Guideline>(R.id.guideline8)?.setGuidelineBegin(guidelineOffset)
        view?.findViewById<View?>(R.id.bottomShadow)?.visibility =
            android.view.View.VISIBLE
        view?.findViewById<View?>(R.id.viewShadow)?.visibility =
            android.view.View.VISIBLE
        view?.findViewById<View?>(R.id.pager)?.visibility =
            android.view.View.VISIBLE
        view?.findViewById<View?>(R.id.tabDots)?.visibility =
            android.view.View.VISIBLE
        view?.findViewById<View?>(R.id.searchBtn)?.visibility =
            android.view.View.VISIBLE
        view?.findViewById<View?>(R.id.logo)?.visibility =
            android.view.View.VISIBLE
        view?.findViewById<View?>(R.id.backBtn)?.visibility =
            android.view.View.GONE
        view?.findViewById<View?>(R.id.listTitle)?.visibility =
            android.view.View.GONE
        // Action buttons are hidden only when both the global lock is on and this item is flagged;
        // either one false shows them.
        if (parentalLockedManager.isParentalLockEnabled() && uiTVodSubcategoryInnerItem.underParentalControl) {
            view?.findViewById<View?>(R.id.playContentBtn)?.visibility =
                android.view.View.GONE
            view?.findViewById<View?>(R.id.addToFavoritesBtn)?.visibility =
                android.view.View.GONE
            view?.findViewById<View?>(R.id.showDetailsBtn)?.visibility =
                android.view.View.GONE
        } else {
            view?.findViewById<View?>(R.id.playContentBtn)?.visibility =
                android.view.View.VISIBLE
            view?.findViewById<View?>(R.id.addToFavoritesBtn)?.visibility =
                android.view.View.VISIBLE
            view?.findViewById<View?>(R.id.showDetailsBtn)?.visibility =
                android.view.View.VISIBLE
        }
    }

    /**
     * Title mode lifts guideline8 to a fifth of the offset, for example 600 px becomes 120 px. It
     * hides the carousel and its controls and shows the back button with the subcategory name.
     */
    override fun showTitle(subcategoryName: String) {
        requireView().findViewById<Guideline>(R.id.guideline8)
            .setGuidelineBegin(guidelineOffset / 5)
        requireView().findViewById<View?>(R.id.bottomShadow)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.playContentBtn)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.addToFavoritesBtn)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.showDetailsBtn)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.viewShadow)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.pager)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.tabDots)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.searchBtn)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.logo)?.visibility =
            android.view.View.GONE
        requireView().findViewById<View?>(R.id.backBtn)?.visibility =
            android.view.View.VISIBLE
        requireView().findViewById<View?>(R.id.listTitle)?.visibility =
            android.view.View.VISIBLE
        requireView().findViewById<TextView?>(R.id.listTitle)?.text =
            subcategoryName
    }

    /**
     * Lock visibility here comes from pagerAdapter.isParentalLocked for the page index, not from
     * the item's underParentalControl flag.
     */
    override fun scrollToItem(
        page: Int,
        pageItem: UiTVodSubcategoryInnerItem
    ) {
        requireView().findViewById<ViewPager>(R.id.pager).setCurrentItem(page)
        if (pagerAdapter.isParentalLocked(page)) {
            requireView().findViewById<View?>(R.id.playContentBtn)?.visibility =
                android.view.View.GONE
            requireView().findViewById<View?>(R.id.addToFavoritesBtn)?.visibility =
                android.view.View.GONE
            requireView().findViewById<View?>(R.id.showDetailsBtn)?.visibility =
                android.view.View.GONE
        } else {
            requireView().findViewById<View?>(R.id.playContentBtn)?.visibility =
                android.view.View.VISIBLE
            requireView().findViewById<View?>(R.id.addToFavoritesBtn)?.visibility =
                android.view.View.VISIBLE
            requireView().findViewById<View?>(R.id.showDetailsBtn)?.visibility =
                android.view.View.VISIBLE
        }
    }

    /**
     * Redraws both adapters so lock state is re-rendered, then opens the inner item on the pager's
     * current page and finally calls presenter.showError.
     */
    override fun putString(pinDialogType: String, pin: String) {
        posterGridMainListAdapter.notifyDataSetChanged()
        pagerAdapter.notifyDataSetChanged()
        presenter.openInnerItem(pagerAdapter.getItem(requireView().findViewById<ViewPager>(R.id.pager).currentItem))
        presenter.showError()
    }

    /**
     * Shown on the child fragment manager with no tag.
     */
    override fun showPinDialog() {
        PinDialogFragment.FACTORY.newInstance(
            "TYPE_PARENTAL_LOCK"
        ).show(childFragmentManager, null)
    }

    override fun shouldSaveState() = false

    override fun showMainItems(items: List<UiTVodSubcategoryMainItem>) {
        posterGridMainListAdapter.setItems(items)
    }

    override fun showInnerItems(items: List<UiTVodSubcategoryInnerItem>) {
        pagerAdapter.setItems(items)
    }

    /**
     * Forwards the unlock tap to the presenter's deselectInnerItem.
     */
    override fun onUnlockClicked(item: UiTVodSubcategoryInnerItem) {
        presenter.deselectInnerItem(item)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        //  noop
    }

    /**
     * Restarts the 5 s countdown on every page change. If a page is selected 3 s after the last
     * post, the next auto-advance comes 5 s later, at 8 s, instead of at 5 s.
     */
    override fun onPageSelected(position: Int) {
        view?.run {
            removeCallbacks(autoScrollRunnable)
        }
        view?.run {
            postDelayed(autoScrollRunnable, 5000L)
        }
        presenter.setPosition(position)
    }

    /**
     * Items without bookmark data take the unlock path; items with bookmark data are selected.
     */
    override fun onInnerItemClicked(item: UiTVodSubcategoryInnerItem) {
        if (item.uiBookmarkData == null) {
            presenter.unlockInnerItem(item)
        } else {
            presenter.selectInnerItem(item)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
