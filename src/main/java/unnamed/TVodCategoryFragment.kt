/*
 * Runs a video-on-demand category screen with two presenter-driven layouts. In banner mode a paged
 * poster banner with dots and action buttons sits above a grid of subcategories inside a scroll
 * view. In title mode only a back button and a title sit above the grid. onCreate computes the
 * poster height, builds both adapters and asks the presenter for content. onActivityCreated wires
 * the adapters, buttons and a ContentRefreshTask. That task is posted after DELAY_MILLIS, re-armed
 * on resume and on every page change, and removed on pause. Parental lock hides the action
 * buttons, and the PIN dialog's result comes back through putString.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.peotv.peotvgo.R
import kotlinx.android.synthetic.main.fragment_tvod_category.*
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem
import tv.fenlebex.base.utils.DisplayUtils
import javax.inject.Inject

abstract class TVodCategoryFragment : EmptyListFragment(), TVodCategoryView, ItemClickListener, ViewPager.OnPageChangeListener, KeyValueStore, PageChangeObserver {

    companion object {
        const val EXTRA_BASE_URL = "fenlebex.ui.basevod.tvod.category.BaseTVodCategoryFragment.EXTRA_BASE_URL"
        const val EXTRA_IS_SHOWING_POSTER_TITLES = "fenlebex.ui.basevod.tvod.category.BaseTVodCategoryFragment.EXTRA_IS_SHOWING_POSTER_TITLES"
        /**
         * 5000 ms, so the ContentRefreshTask runs 5 s after it is last posted.
         */
        private const val DELAY_MILLIS = 5000L
    }

    @Inject
    lateinit var presenter: TvodSubcategoryView
    @Inject
    lateinit var parentalLockedManager: ParentalLockManager
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Stays 0 until onCreate computes it. Banner mode places the guideline at this height and
     * title mode at one fifth of it.
     */
    private var posterHeight: Int = 0
    private var autoScrollRunnable: Runnable? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    private lateinit var posterGridMainListAdapter: VodCategoryAdapter
    private lateinit var pagerAdapter: TvodPosterPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_tvod_category, container, false)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Places the guideline at the poster height so the banner area occupies that space from
        // the start.
        guideline8.setGuidelineBegin(posterHeight)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        presenter.hideLoading()

        recyclerView.adapter = posterGridMainListAdapter
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(this)
        tabDots.setupWithViewPager(pager, true)

        playContentBtn?.setOnClickListener({
            presenter.playContent()
        })
        addToFavoritesBtn?.setOnClickListener({
            presenter.toggleFavorite()
        })
        showDetailsBtn?.setOnClickListener({
            presenter.showDetails()
        })
        searchBtn?.setOnClickListener({
            presenter.openSearch()
        })
        backBtn?.setOnClickListener({
            presenter.onHome()
        })

        // The task is posted once here. After that it is only rescheduled through
        // removeCallbacks/postDelayed pairs.
        autoScrollRunnable = ContentRefreshTask(this)
        view?.postDelayed(autoScrollRunnable, DELAY_MILLIS)
    }

    override fun onUnlockClicked(item: UiTVodSubcategoryInnerItem) {
        presenter.highlightInnerItem(item)
    }

    override fun onMainItemSelected(item: UiTVodSubcategoryMainItem) {
        presenter.openMainItem(item)
    }

    override fun onMainItemFocused(item: UiTVodSubcategoryMainItem) {
        presenter.highlightMainItem(item)
    }

    override fun onPause() {
        // Removed so the task does not fire while the fragment is paused.
        view?.removeCallbacks(autoScrollRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps at most one pending post. Without it, the post from
        // onActivityCreated plus this one would queue the task twice on the first resume.
        view?.removeCallbacks(autoScrollRunnable)
        view?.postDelayed(autoScrollRunnable, DELAY_MILLIS)
        presenter.resume()
    }

    /**
     * The scroll waits for the list's next layout, when its height is known, and the listener then
     * removes itself so it runs once. A second call before a layout registers another listener,
     * and the field keeps only the latest.
     */
    override fun scrollToPosition(h: Int) {
        layoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                scrollView.scrollTo(0, h)
                recyclerView.removeOnLayoutChangeListener(this)
            }
        }
        recyclerView.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun showMessage(errorMessage: String) {
        showMessageDialog(errorMessage, 0, null, "TYPE_OK")
    }

    /**
     * The title argument is not used here.
     */
    override fun showCategories(items: List<UiTVodSubcategoryMainItem>, title: String) {
        posterGridMainListAdapter.setItems(items)
    }

    override fun scrollToMainItem(item: UiTVodSubcategoryMainItem) {
        // Forwards the scroll view's current vertical offset along with the item.
        presenter.scrollToMainItem(item, scrollView.scrollY)
    }

    /**
     * Shown as a child dialog with the same type string that putString handles.
     */
    override fun showParentalLockPrompt() = PinDialogFragment.FACTORY.newInstance("TYPE_PARENTAL_LOCK").show(childFragmentManager, null)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Any page change, manual or automatic, restarts the 5 s countdown from that moment.
     */
    override fun onPageSelected(position: Int) {
        view?.removeCallbacks(autoScrollRunnable)
        view?.postDelayed(autoScrollRunnable, DELAY_MILLIS)
        presenter.setTabIndex(position)
    }

    override fun showBannerItems(items: List<UiTVodSubcategoryInnerItem>) {
        pagerAdapter.setItems(items)
    }

    override fun onInnerItemClicked(item: UiTVodSubcategoryInnerItem) {
        // These two ids mark special entries that are updated rather than opened. Other items open
        // directly when they carry bookmark data and are only selected otherwise.
        if (item.id == "VOD_SHOW_ALL"
                || item.id == "VOD_CONTINUE_WATCHING") {
            presenter.updateInnerItem(item)
        } else {
            if (item.uiBookmarkData != null) {
                presenter.openInnerItem(item)
            } else {
                presenter.selectInnerItem(item)
            }
        }
    }

    override fun onDestroyView() {
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun putString(pinDialogType: String, pin: String) {
        // Only the parental-lock type is handled, and the PIN value itself is not used. Any other
        // type does nothing.
        when (pinDialogType) {
            "TYPE_PARENTAL_LOCK" -> presenter.showContent()
        }
    }

    override fun getEmptyIcon(): Drawable {
        return resources.getDrawable(R.drawable.ic_record, null)
    }

    override fun getEmptyText(): String {
        // Returns the raw key, not a localized string.
        return "error_vod_library_not_configured"
    }

    override fun shouldSaveState(): Boolean {
        return false
    }

    override fun onEvent(contentType: String) {}

    override fun showBannerItem(uiTVodSubcategoryInnerItem: UiTVodSubcategoryInnerItem) {
        // Banner mode undoes each visibility change that showTitle makes and restores the full
        // guideline height.
        guideline8?.setGuidelineBegin(posterHeight)
        bottomShadow?.visibility = View.VISIBLE
        viewShadow?.visibility = View.VISIBLE
        pager?.visibility = View.VISIBLE
        tabDots?.visibility = View.VISIBLE
        searchBtn?.visibility = View.VISIBLE
        logo?.visibility = View.VISIBLE
        backBtn?.visibility = View.GONE
        listTitle?.visibility = View.GONE

        // The actions are hidden only when the lock is enabled and the item is under parental
        // control. If either is false, they show.
        if (parentalLockedManager.isParentalLockEnabled() && uiTVodSubcategoryInnerItem.underParentalControl) {
            playContentBtn?.visibility = View.GONE
            addToFavoritesBtn?.visibility = View.GONE
            showDetailsBtn?.visibility = View.GONE
        } else {
            playContentBtn?.visibility = View.VISIBLE
            updateFavoriteIcon(uiTVodSubcategoryInnerItem)
            addToFavoritesBtn?.visibility = View.VISIBLE
            showDetailsBtn?.visibility = View.VISIBLE
        }
    }

    override fun selectBannerItem(page: Int, item: UiTVodSubcategoryInnerItem) {
        pager?.let {
            it.currentItem = page
            updateFavoriteIcon(item)
            // The buttons are visible only when the page's item is not parental-locked and
            // presenter.hasItems() is false. Either condition being true hides all three.
            val visibility = if (pagerAdapter.isParentalLocked(page) || presenter.hasItems()) View.GONE else View.VISIBLE
            playContentBtn?.visibility = visibility
            addToFavoritesBtn?.visibility = visibility
            showDetailsBtn?.visibility = visibility
        }
    }

    override fun onParentalUnlocked() {
        posterGridMainListAdapter.notifyDataSetChanged()
        pagerAdapter.notifyDataSetChanged()
        // The item on the current banner page is removed before navigating back. The lists are
        // redrawn first so their lock state reflects the unlock.
        presenter.removeInnerItem(pagerAdapter.getItem(pager.currentItem))
        presenter.onBack()
    }

    override fun showTitle(subcategoryName: String) {
        // Title mode shrinks the top area, so a poster height of 1000 px puts the guideline at 200
        // px.
        guideline8?.setGuidelineBegin(posterHeight / 5)
        bottomShadow?.visibility = View.GONE
        playContentBtn?.visibility = View.GONE
        addToFavoritesBtn?.visibility = View.GONE
        showDetailsBtn?.visibility = View.GONE
        viewShadow?.visibility = View.GONE
        pager?.visibility = View.GONE
        tabDots?.visibility = View.GONE
        searchBtn?.visibility = View.GONE
        logo?.visibility = View.GONE
        backBtn?.visibility = View.VISIBLE
        listTitle?.visibility = View.VISIBLE

        listTitle?.text = subcategoryName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        posterHeight = DisplayUtils.calculateScreenHeightForItem(requireActivity(), 1.55f)

        arguments?.let { args ->
            val url = args.getString(EXTRA_BASE_URL)
            // The key comes from another fragment's namespace. getInt yields 0 when it is absent.
            val contentCount = args.getInt("mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_CONTENT_COUNT")
            val showItemTitle = args.getBoolean(EXTRA_IS_SHOWING_POSTER_TITLES)

            // EXTRA_BASE_URL is required. Without it neither lateinit adapter is created, and
            // onActivityCreated fails when it assigns them.
            url?.let {
                pagerAdapter = TvodPosterPagerAdapter(requireContext(), imageLoader, this, parentalLockedManager, translationManager.localize("parental_lock_message"), translationManager.localize("parental_lock_unlock_button"), themeHelper)
                posterGridMainListAdapter = VodCategoryAdapter(requireContext(), showItemTitle, imageLoader, this, it, parentalLockedManager, translationManager, themeHelper)
                presenter.showTitleAt(url, contentCount)
            }
        }
    }

    private fun updateFavoriteIcon(item: UiTVodSubcategoryInnerItem) {
        // A favorited item gets the unfavorite icon, so the button shows the action a tap would
        // perform.
        addToFavoritesBtn?.let { themeHelper.applyTheme(it, if (item.favorite) "icon-unfavorite-vod" else "icon-favorite-vod") }
    }
}
