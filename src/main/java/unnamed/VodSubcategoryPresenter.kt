/*
 * Drives a VOD browsing screen: it loads category rows and a banner, lets the user drill into
 * subcategories and back, and starts playback or detail screens through the player controls, with
 * parental-lock and Wi-Fi-only checks. Loading begins with startLoading, which registers this
 * presenter as a profile listener. Both profile callbacks then call loadContent. Drill-down levels
 * are kept in navigationStack and scrollPositions, keyed by depth, and breadcrumbTitles gives the
 * current title; onHome pops them. The pending fields remember what the user picked while the
 * parental-lock prompt is shown, and onBack acts on them.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.SharedPreferences
import javax.inject.Inject
import tv.fenlebex.api.data.remote.gql.serialization.VodCategoryType
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem
import tv.fenlebex.libs.api.vod.VodProvider
import tv.fenlebex.libs.model.user.UiUserProfile

@FragmentScope
class VodSubcategoryPresenter @Inject
constructor(private val view: TVodCategoryView, val vodProvider: VodProvider, internal val parentPresenter: PlayerControls, internal val logger: ErrorMessageHandler, private val parentalLockedManager: ParentalLockManager, private val sharedPreferences: SharedPreferences, private val connectivityManager: NetworkStateMonitor, private val userSettingsManager: UserProfileManager, private val translationManager: Localizer, private val stateManager: StateManager) : TvodSubcategoryView, ProfileCallbacks {
    private var disposable: Disposable? = null
    internal var favoriteDisposable: Disposable? = null
    // Index into innerItems of the current banner item. setTabIndex sets it, and loadContent
    // resets it to 0 when it falls past the end of the banner.
    private var selectedIndex: Int = 0
    // Set by showTitleAt and passed to every continue-watching, category and subcategory request.
    private var contentCount: Int = 0
    private var pendingInnerItem: UiTVodSubcategoryInnerItem? = null
    private var pendingMainItem: UiTVodSubcategoryMainItem? = null
    private var currentUser: UiUserProfile? = null
    // True only after openInnerItem. It tells onBack to start playback rather than pass the item
    // to setVodItem, and setPendingItems resets it.
    private var playbackPending = false
    private val mainItems = mutableListOf<UiTVodSubcategoryMainItem>()
    private val innerItems = mutableListOf<UiTVodSubcategoryInnerItem>()
    var baseUrl = ""
    private val breadcrumbTitles = mutableListOf<String>()
    // Parent rows saved at each drill-down depth, keyed 0, 1, 2 and so on. A push uses the current
    // size as its key, so the keys stay contiguous and the deepest one is size - 1.
    private val navigationStack = mutableMapOf<Int, List<UiTVodSubcategoryMainItem>>()
    // Parent list scroll position for each depth, using the same keys as navigationStack and
    // removed together with them.
    private val scrollPositions = mutableMapOf<Int, Int>()

    override fun onDismiss() {}

    // The default arguments clear whichever item is not passed, so only one of inner or main is
    // pending at a time. playbackPending is reset here, so callers that want playback must set it
    // afterwards.
    private fun setPendingItems(inner: UiTVodSubcategoryInnerItem? = null,
                                main: UiTVodSubcategoryMainItem? = null) {
        pendingInnerItem = inner
        pendingMainItem = main
        playbackPending = false
    }

    // Fetches continue-watching content first and then the category list. The remaining work runs
    // on the main thread, with a NoDataException treated as an empty result.
    fun loadContent() {
        if (mainItems.isNotEmpty()) mainItems.clear()
        if (mainItems.isNotEmpty()) mainItems.clear()
        // This disposable is shared with startPlayback and scrollToMainItem, so a new load cancels
        // any of those requests that are still running.
        disposable?.dispose()
        disposable =
                vodProvider.getContinueWatchingCategoryContent(contentCount)
                        .flatMap { data ->
                            if (!data.allItemInSection.isNullOrEmpty()) {
                                // Added before the categories arrive, so a non-empty
                                // continue-watching row stays ahead of them when sorted is
                                // appended later.
                                mainItems.add(data)
                            }

                            vodProvider.getVodCategories(contentCount)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ it ->
                            val categories = currentUser?.takeUnless { it.vodRecommend }
                                    ?.let { user -> it.filter { it.type != VodCategoryType.RECOMMENDED.getAsString() } }
                                    ?: it
                            // Recommended categories are removed only when a profile is set and it
                            // has vodRecommend off. With no profile, every category is kept.
                            val sorted = categories.toMutableList()

                            if (sorted.isNotEmpty() && sorted.isNotEmpty()) {
                                // The first regular category with more than one item feeds the banner, without its last item
                                val splittedCat = sorted.firstOrNull {
                                    // A category qualifies only if neither its id nor its type is
                                    // in HIDDEN_CATEGORY_TYPES. For example, a 5-item category
                                    // gives a banner of its first 4 items, while a 1-item category
                                    // is skipped.
                                    it.id !in HIDDEN_CATEGORY_TYPES &&
                                    it.type !in HIDDEN_CATEGORY_TYPES &&
                                    (it.allItemInSection?.size ?: 0) > 1
                                }
                                        ?.let { category ->
                                            category.allItemInSection?.let { items ->
                                                UiTVodSubcategoryMainItem(id = category.id, title = category.title,
                                                        allItemInSection = items.subList(0, items.size - 1),
                                                        underParentalControl = category.underParentalControl,
                                                        type = category.type)
                                            }
                                        }
                                if (splittedCat != null) {
                                    splittedCat.allItemInSection?.let { list ->
                                        val bannerItems = if (splittedCat.underParentalControl) {
                                            // For a locked category, each banner item is flagged
                                            // as locked too. The items are changed in place, so
                                            // the flag also shows on the same objects inside that
                                            // category's own list.
                                            list.toMutableList().map {
                                                it.underParentalControl = splittedCat.underParentalControl
                                                it
                                            }
                                        } else {
                                            list.toMutableList()
                                        }
                                        // The comparator is given this presenter, the banner
                                        // category and the list that is being sorted.
                                        sorted.sortWith(CategoryOrderComparator(this, splittedCat, sorted))
                                        innerItems.clear()
                                        innerItems.addAll(bannerItems)
                                        view.showBannerItems(bannerItems)
                                        // Keeps the remembered banner position while it still
                                        // fits. For example, index 6 with 4 banner items falls
                                        // back to 0.
                                        if (selectedIndex > innerItems.lastIndex) selectedIndex = 0
                                        if (innerItems.isNotEmpty()) view.showBannerItem(innerItems[selectedIndex])
                                    }
                                }
                            }

                            mainItems.addAll(sorted)
                            view.showCategories(mainItems, currentTitle)
                            // The empty view appears only when there are neither rows nor banner
                            // items.
                            view.setEmptyViewVisible(mainItems.isEmpty() && innerItems.isEmpty())
                            parentPresenter.setFullscreen(false)
                        }, {
                    // Either way the fullscreen state that startLoading or showTitleAt switched on
                    // is turned off.
                    if (it is NoDataException) view.setEmptyViewVisible(true) else logger.showError(it)
                    parentPresenter.setFullscreen(false)
                })
        // This runs right after subscribing, not when the data arrives. It shows the title only
        // when more than one level is stacked.
        if (navigationStack.isNotEmpty() && navigationStack.size > 1) view.showTitle(currentTitle)
    }

    // Title of the deepest opened category, or an empty string at the top level.
    val currentTitle: String
        get() = breadcrumbTitles.lastOrNull() ?: ""

    // Loading continues in onProfileSelected or onProfileError, both of which call loadContent.
    fun startLoading() {
        parentPresenter.setFullscreen(true)
        userSettingsManager.addListener(this)
        userSettingsManager.notifyListeners(this, false)
    }

    override fun destroy() {
        disposable?.dispose()
        favoriteDisposable?.dispose()
    }

    override fun hideLoading() {
        parentPresenter.setTrackSelection(false)
        parentPresenter.setProgress(3)
        // Only the first matching branch runs. With no rows, fullscreen is set. When drilled down,
        // the title is shown again. Only at the top level with banner items is the banner shown
        // again.
        when {
            mainItems.isEmpty() -> parentPresenter.setFullscreen(true)
            navigationStack.isNotEmpty() -> view.showTitle(currentTitle)
            innerItems.isNotEmpty() -> view.showBannerItem(innerItems[selectedIndex])
        }
    }

    // Acts on what was pending when the parental prompt appeared. An item from openInnerItem is
    // played, one from selectInnerItem or scrollToMainItem goes to setVodItem or setMessage, and a
    // pending category goes to setMessage.
    override fun onBack() {
        when {
            pendingInnerItem != null -> {
                if (playbackPending) {
                    startPlayback(pendingInnerItem!!)
                    playbackPending = false
                } else parentPresenter.setVodItem(pendingInnerItem!!, "VOD_ID")
            }
            pendingMainItem != null -> parentPresenter.setMessage(pendingMainItem!!.id,
                    pendingMainItem!!.title)
        }
    }

    // Pops one level: it restores the parent's saved rows and scroll position, drops the last
    // breadcrumb, and shows the banner again on returning to key 0. For example, with keys 0 and 1
    // stacked, lastIndex is 1, so the rows saved when the second level opened come back. With
    // nothing stacked, showControls is called instead.
    override fun onHome() {
        if (navigationStack.isNotEmpty()) {
            val lastIndex = navigationStack.size - 1
            val data = navigationStack[lastIndex]


            if (breadcrumbTitles.isNotEmpty()) breadcrumbTitles.removeAt(breadcrumbTitles.size - 1)
            data?.let {
                mainItems.clear()
                mainItems.addAll(data)
                view.showCategories(it, currentTitle)
                view.scrollToPosition(scrollPositions[lastIndex] ?: 0)
                parentPresenter.setFullscreen(false)
            }
            navigationStack.remove(lastIndex)
            scrollPositions.remove(lastIndex)
            if (lastIndex == 0 && innerItems.isNotEmpty()) view.showBannerItem(innerItems[selectedIndex])
            // Reloads only after a full return to the top level, and only when the state manager
            // asks for a refresh.
            if (navigationStack.isEmpty() && stateManager.isRefreshNeeded()) startLoading()
        } else parentPresenter.showControls()
    }

    override fun openInnerItem(item: UiTVodSubcategoryInnerItem) {
        setPendingItems(item)
        // Set after setPendingItems, which clears it, so that onBack plays this item once the
        // prompt is passed.
        playbackPending = true
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) view.showParentalLockPrompt()
        else startPlayback(item)
    }

    override fun openMainItem(item: UiTVodSubcategoryMainItem) {
        setPendingItems(main = item)
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) view.showParentalLockPrompt()
        else parentPresenter.setMessage(item.id, item.title)
    }

    // With the Wi-Fi-only preference on (it is off by default) and no Wi-Fi connection, only a
    // message is shown. Otherwise the content details are fetched, mapped by VodToPlayerDataMapper
    // and handed to the playback consumers on the main thread.
    fun startPlayback(uiTVodSubcategoryInnerItem: UiTVodSubcategoryInnerItem) {
        if (sharedPreferences.getBoolean("SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY",
                        false) && !connectivityManager.isWifiConnected())
            view.showMessage(translationManager.localize("player_playback_disabled_because_not_connected_to_wifi"))
        else {
            // Starting playback cancels any category or subcategory load still running on the
            // shared disposable, and a later load cancels this request in turn.
            disposable?.dispose()
            disposable =
                    vodProvider.getContentDetails(uiTVodSubcategoryInnerItem.id)
                            .map(VodToPlayerDataMapper(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PlaybackSuccessConsumer(this), PlaybackErrorConsumer(this))
        }
    }

    // Highlighting only shows the prompt for locked items; nothing is stored as pending.
    override fun highlightInnerItem(item: UiTVodSubcategoryInnerItem) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) view.showParentalLockPrompt()
    }

    // Does nothing while drilled down. At the top level it reloads when there are no rows yet or a
    // refresh is requested.
    override fun resume() {
        if (navigationStack.isNotEmpty()) return
        if (mainItems.isEmpty() || stateManager.isRefreshNeeded()) startLoading()
    }

    override fun openSearch() {
        parentPresenter.setSubtitle("SEARCH_TYPE_VOD")
    }

    override fun highlightMainItem(item: UiTVodSubcategoryMainItem) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) view.showParentalLockPrompt()
    }

    // Shows the next banner item and wraps to 0 after the last; selectedIndex itself is not
    // changed here. For example, with 4 items and selectedIndex 3, position becomes 0.
    override fun refresh() {
        if (innerItems.isNotEmpty()) {
            var position = selectedIndex + 1
            if (position > innerItems.lastIndex) position = 0
            view.selectBannerItem(position, innerItems[position])
        }
    }

    override fun removeInnerItem(item: UiTVodSubcategoryInnerItem) {
        view.showBannerItem(item)
    }

    override fun showDetails() {
        if (innerItems.isNotEmpty()) selectInnerItem(innerItems[selectedIndex])
    }

    override fun playContent() {
        if (innerItems.isNotEmpty()) startPlayback(innerItems[selectedIndex])
    }

    override fun selectInnerItem(item: UiTVodSubcategoryInnerItem) {
        setPendingItems(item)
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) view.showParentalLockPrompt()
        else parentPresenter.setVodItem(item, "VOD_ID")
    }

    // position must be a valid index into innerItems, otherwise the lookup throws.
    override fun setTabIndex(position: Int) {
        selectedIndex = position
        view.selectBannerItem(position, innerItems[position])
    }

    // True only while a drill-down level is open.
    override fun hasItems(): Boolean = navigationStack.isNotEmpty()

    override fun updateInnerItem(item: UiTVodSubcategoryInnerItem) {
        // Items without a categoryId are ignored.
        item.categoryId?.let {
            parentPresenter.setMessage(it, item.name)
        }
    }

    override fun showContent() {
        // The lock is marked unlocked on the shared manager before the view is told.
        parentalLockedManager.unlocked = true
        view.onParentalUnlocked()
    }

    override fun toggleFavorite() {
        // Acts only when selectedIndex lies within the banner. It uses its own disposable, so a
        // running load or playback request is not cancelled.
        if (innerItems.size > selectedIndex) {
            val item = innerItems[selectedIndex]
            parentPresenter.setFullscreen(true)
            val contentId = item.id
            favoriteDisposable?.dispose()
            favoriteDisposable = vodProvider.getContentDetailsDto(contentId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConsumerAdapter(FavoriteToggleAction(this)), ContentDetailsErrorConsumer(this))
        }
    }

    // Locked categories become pending and show the prompt; other categories load their
    // subcategories.
    override fun scrollToMainItem(item: UiTVodSubcategoryMainItem, scrollPosition: Int) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            setPendingItems(main = item)
            view.showParentalLockPrompt()
        } else {
            parentPresenter.setFullscreen(true)
            disposable?.dispose()
            disposable = vodProvider.getSubcategoriesForCategory(item.id, contentCount)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A single subcategory is opened directly, and no level is pushed; a
                        // category without subcategories opens its own items.
                        if (it.size <= 1) {
                            val itemLink = it.firstOrNull() ?: item
                            parentPresenter.setMessage(itemLink.id, itemLink.title)
                        } else {
                            val stackClone = mutableListOf<UiTVodSubcategoryMainItem>()
                            stackClone.addAll(mainItems)
                            // The current rows are copied before mainItems is cleared and stored
                            // under the next free key. For example, with one level stacked, the
                            // copy goes under key 1 and its scroll position is stored under key 1
                            // as well.
                            navigationStack[navigationStack.size] = stackClone
                            scrollPositions[navigationStack.size - 1] = scrollPosition
                            mainItems.clear()
                            mainItems.addAll(it)
                            breadcrumbTitles.add(item.title)
                            view.showTitle(item.title)
                            view.showCategories(mainItems, currentTitle)
                            view.scrollToPosition(0)
                            view.setEmptyViewVisible(mainItems.isEmpty())
                        }
                        parentPresenter.setFullscreen(false)
                    }, {
                        if (it is NoDataException) view.setEmptyViewVisible(true) else logger.showError(it)
                        parentPresenter.setFullscreen(false)
                    })
        }
    }

    // Stores baseUrl and the count used by later requests and clears both lists, but it does not
    // start a load itself.
    override fun showTitleAt(baseUrl: String, contentCount: Int) {
        this.baseUrl = baseUrl
        this.contentCount = contentCount
        parentPresenter.setFullscreen(true)
        mainItems.clear()
        innerItems.clear()
    }

    override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {
        // Stored so that loadContent can filter recommended categories for this profile.
        this.currentUser = currentUser
        userSettingsManager.scheduleListenerRemoval(this)
        loadContent()
    }

    // currentUser keeps its earlier value, and while it is null every category loads unfiltered.
    override fun onProfileError(exception: Throwable) {
        userSettingsManager.scheduleListenerRemoval(this)
        loadContent()
    }

    companion object {
        /**
         * An id or type in this list stops a category from feeding the banner, but it still
         * appears as a normal row.
         */
        val HIDDEN_CATEGORY_TYPES = listOf("recommended", "favorite", "my-content",
                "most-watched", "most-purchased", "de", "last", "new", "top", "all")
    }
}
