/*
 * Hosts the home page: a pager of featured posters with dot tabs, a RecyclerView of category rows
 * and header buttons, all driven by an injected VodCategoriesActions presenter. onCreate reads the
 * arguments, builds both adapters and passes the base URL, purchase URL, logo flag and content
 * count to presenter.setUp. onActivityCreated then wires the views and buttons to the presenter.
 * The presenter calls back through the HomePageView methods to fill the pager and rows, to switch
 * between the root header and a titled sublevel, and to open or close the parental PIN dialog. A
 * posted Runnable asks for the next featured item five seconds after a resume or any page change.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_tvod_category.*
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem
import tv.fenlebex.base.utils.DisplayUtils

/**
 * The home page: featured posters in a pager that advances every five seconds, the VOD category
 * rows below, search and logo on top. Opening a row with subcategories stacks a level that Back or
 * the back button pops again. Everything is decided by VodCategoriesPresenter.
 */
abstract class VodSubcategoryHomeFragment : EmptyListFragment(), HomePageView, ItemClickListener, PageChangeObserver,
    ViewPager.OnPageChangeListener, KeyValueStore, OnPromptDialogEventListener {

    @Inject
    lateinit var presenter: VodCategoriesActions
    @Inject
    lateinit var parentalLockedManager: ParentalLockManager
    @Inject
    lateinit var imageLoader: ImageLoader

    private var posterHeight = 0
    private var purchaseUrl = ""
    private var showLogo = true
    private var autoScrollRunnable: Runnable? = null
    private var pinDialog: PinDialogFragment? = null
    private lateinit var categoryAdapter: VodCategoryAdapter
    private lateinit var pagerAdapter: TvodPosterPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This height sets the guideline at the root level and a fifth of it at a sublevel.
        posterHeight = DisplayUtils.calculateScreenHeightForItem(requireActivity(), 1.55f)
        // A missing arguments Bundle is read as empty, so each extra falls back to its default.
        val args = arguments ?: Bundle()
        val baseUrl = args.getString(EXTRA_BASE_URL) ?: ""
        purchaseUrl = args.getString(EXTRA_PURCHASE_URL) ?: ""
        pagerAdapter = TvodPosterPagerAdapter(requireContext(), imageLoader, this, parentalLockedManager,
            translationManager.localize("parental_lock_message"), translationManager.localize("parental_lock_unlock_button"), themeHelper)
        categoryAdapter = VodCategoryAdapter(requireContext(), args.getBoolean(EXTRA_IS_SHOWING_POSTER_TITLES), imageLoader, this,
            baseUrl, parentalLockedManager, translationManager, themeHelper)
        // The logo defaults to shown when its extra is absent, and the content count defaults to
        // 0.
        presenter.setUp(baseUrl, purchaseUrl, args.getBoolean(IS_SHOWING_HOMEPAGE_LOGO, true), args.getInt(EXTRA_CONTENT_COUNT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tvod_category, container, false)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // At the root level the rows start below a full poster height.
        guideline8.setGuidelineBegin(posterHeight)
        recyclerView.adapter = categoryAdapter
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(this)
        // The dots follow the pager's pages.
        tabDots.setupWithViewPager(pager, true)
        playContentBtn?.setOnClickListener { presenter.playSelectedContent() }
        addToFavoritesBtn?.visibility = View.GONE // VodCategoriesPresenter has no favourite path to join it to
        showDetailsBtn?.setOnClickListener { presenter.openSelectedContentDetails() }
        searchBtn?.setOnClickListener { presenter.onSearchClicked() }
        backBtn?.setOnClickListener { presenter.onBackPressed() }
        // The Runnable is created here, so onResume relies on this having run first.
        autoScrollRunnable = Runnable { presenter.showNextContent() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Refreshes on every resume, not only the first.
        presenter.refresh()
        view?.postDelayed(autoScrollRunnable, AUTO_SCROLL_MILLIS)
    }

    override fun onPause() {
        // Removing the pending advance keeps it from firing while the fragment is paused.
        view?.removeCallbacks(autoScrollRunnable)
        super.onPause()
    }

    override fun onDestroyView() {
        // Both adapters live from onCreate to onDestroy, longer than the view; detaching this one
        // lets the old RecyclerView go.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun getEmptyText(): String = "search_no_vod_content"

    override fun shouldSaveState(): Boolean = false

    // HomePageView

    override fun showContentItems(items: List<UiTVodSubcategoryInnerItem>) = pagerAdapter.setItems(items)

    override fun showSelectedContent(item: UiTVodSubcategoryInnerItem) {
        setHeaderVisible(true)
        // The actions are hidden only when the parental lock is on and the item is flagged.
        showActions(!(parentalLockedManager.isParentalLockEnabled() && item.underParentalControl))
    }

    override fun showContentAt(position: Int, item: UiTVodSubcategoryInnerItem) {
        pager?.currentItem = position
        // The actions are also hidden while a subcategory level is open, even for an unlocked
        // page.
        showActions(!pagerAdapter.isParentalLocked(position) && !presenter.isSubcategoryOpen())
    }

    override fun onContentListEmpty() {
        // Stops auto-advance; it starts again on the next resume or page selection.
        view?.removeCallbacks(autoScrollRunnable)
    }

    override fun hideFeaturedContent() {
        pager?.visibility = View.GONE
        tabDots?.visibility = View.GONE
        showActions(false)
    }

    /**
     * The title is unused here because showTitle sets it.
     */
    override fun showCategories(items: List<UiTVodSubcategoryMainItem>, title: String) = categoryAdapter.setItems(items)

    override fun scrollToCategory(position: Int) {
        // The position is a y offset of the outer scroll view, such as one earlier passed out by
        // scrollToMainItem.
        recyclerView?.post { scrollView?.scrollTo(0, position) }
    }

    override fun showTitle(title: String) {
        // For example, a poster height of 600 puts the guideline at 120.
        guideline8?.setGuidelineBegin(posterHeight / 5)
        setHeaderVisible(false)
        showActions(false)
        listTitle?.text = title
    }

    override fun restoreRootTitle() {
        guideline8?.setGuidelineBegin(posterHeight)
        setHeaderVisible(true)
    }

    override fun showEmptyState(isEmpty: Boolean) = setEmptyViewVisible(isEmpty)

    override fun hideHomePageLogo() {
        showLogo = false
        logo?.visibility = View.GONE
    }

    override fun showParentalPinDialog() {
        // The reference is kept so that hideParentalPinDialog can dismiss it.
        pinDialog = PinDialogFragment.FACTORY.newInstance("TYPE_PARENTAL_LOCK").also { it.show(childFragmentManager, null) }
    }

    override fun hideParentalPinDialog() {
        // Allowing state loss lets the dismissal run even after the fragment's state has been
        // saved.
        pinDialog?.dismissAllowingStateLoss()
        pinDialog = null
        // Both adapters rebind because the lock state of their items may have changed, before the
        // presenter resumes the action that needed the PIN.
        categoryAdapter.notifyDataSetChanged()
        pagerAdapter.notifyDataSetChanged()
        presenter.resumePendingAction()
    }

    override fun showMessage(message: String) = showMessageDialog(message, 0, null, "TYPE_OK")

    override fun showErrorDialog(dialogType: String, contentId: String) = showPromptDialog(dialogType, contentId, purchaseUrl)

    // Rows and posters

    override fun onMainItemSelected(item: UiTVodSubcategoryMainItem) = presenter.onCategoryClicked(item)

    override fun onMainItemFocused(item: UiTVodSubcategoryMainItem) = presenter.onCategoryFocused(item)

    /**
     * The current scroll offset goes along so that the presenter can return here later through
     * scrollToCategory.
     */
    override fun scrollToMainItem(item: UiTVodSubcategoryMainItem) = presenter.onSubcategoryClicked(item, scrollView?.scrollY ?: 0)

    override fun onInnerItemClicked(item: UiTVodSubcategoryInnerItem) {
        when {
            // These two IDs mark row entries that open a category; a bookmarked item plays
            // directly, and any other item opens its details.
            item.id == "VOD_SHOW_ALL" || item.id == "VOD_CONTINUE_WATCHING" -> presenter.openItemCategory(item)
            item.uiBookmarkData != null -> presenter.onContentPlayClicked(item)
            else -> presenter.openDetails(item)
        }
    }

    override fun onUnlockClicked(item: UiTVodSubcategoryInnerItem) = presenter.onContentItemFocused(item)

    override fun onPageSelected(position: Int) {
        // Restarting the delay on every page change means a manual swipe postpones auto-advance,
        // and each automatic advance schedules the next one.
        view?.removeCallbacks(autoScrollRunnable)
        view?.postDelayed(autoScrollRunnable, AUTO_SCROLL_MILLIS)
        presenter.selectContent(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    // Dialogs

    override fun putString(pinDialogType: String, pin: String) {
        // Only the parental PIN type reaches the presenter; other dialog types are ignored.
        if (pinDialogType == "TYPE_PARENTAL_LOCK") presenter.onParentalPinVerified()
    }

    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        // The first argument carries the content ID; a click without arguments does nothing.
        if (args.isNotEmpty()) presenter.onContentIdSelected(args[0])
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) = Unit

    private fun setHeaderVisible(visible: Boolean) {
        // At the root level the header shows; at a sublevel the back button and title show
        // instead.
        val header = if (visible) View.VISIBLE else View.GONE
        pager?.visibility = header
        tabDots?.visibility = header
        bottomShadow?.visibility = header
        viewShadow?.visibility = header
        searchBtn?.visibility = header
        // The logo also needs showLogo, which hideHomePageLogo clears for the rest of the
        // fragment's life.
        logo?.visibility = if (visible && showLogo) View.VISIBLE else View.GONE
        backBtn?.visibility = if (visible) View.GONE else View.VISIBLE
        listTitle?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun showActions(visible: Boolean) {
        val actions = if (visible) View.VISIBLE else View.GONE
        playContentBtn?.visibility = actions
        showDetailsBtn?.visibility = actions
    }

    companion object {
        /**
         * Argument keys read in onCreate.
         */
        const val EXTRA_BASE_URL = "mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_BASE_URL"
        const val EXTRA_PURCHASE_URL = "mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_PURCHASE_URL"
        const val IS_SHOWING_HOMEPAGE_LOGO = "mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.IS_SHOWING_HOMEPAGE_LOGO"
        const val EXTRA_IS_SHOWING_POSTER_TITLES = "mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_IS_SHOWING_POSTER_TITLES"
        const val EXTRA_CONTENT_COUNT = "mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_CONTENT_COUNT"
        /**
         * The delay between automatic advances of the featured pager.
         */
        private const val AUTO_SCROLL_MILLIS = 5000L
    }
}
