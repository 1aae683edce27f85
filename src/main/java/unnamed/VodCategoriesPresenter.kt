/*
 * Drives a video-on-demand home page made of a featured content pager and a category list that can
 * be drilled into. Loading starts with requestUserProfile, which registers the presenter with the
 * profile manager; the resulting onProfileSelected or onProfileError call runs loadCategories.
 * loadCategories fetches continue-watching and then the categories, moves one of them into
 * contentItems as the featured pager, and puts the rest into categoryItems. Opening a subcategory
 * pushes the current list, scroll position and title onto categoryStack, positionStack and
 * titleStack under the new depth, and onBackPressed pops them in reverse. Clicks on
 * parental-locked items are stored as a pending selection for resumePendingAction, and all
 * one-shot requests share loadDisposable, so starting a new one cancels the previous one.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.SharedPreferences

import java.util.ArrayList
import java.util.LinkedHashMap
import javax.inject.Inject

import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.remote.gql.serialization.VodCategoryType
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiTVodSubcategoryMainItem
import tv.fenlebex.libs.api.vod.VodProvider
import tv.fenlebex.libs.model.user.UiUserProfile

/**
 * Implements the view's action interface and ProfileCallbacks; the latter lets requestUserProfile
 * pass the presenter itself to the profile manager as a listener.
 */
@FragmentScope
class VodCategoriesPresenter @Inject constructor(
    view: HomePageView,
    vodProvider: VodProvider,
    logger: ErrorMessageHandler,
    parentPresenter: PlayerControls,
    parentalLockedManager: ParentalLockManager,
    sharedPreferences: SharedPreferences,
    connectivityManager: NetworkStateMonitor,
    translationManager: Localizer,
    resourceChangedMessagingManager: ResourceChangeListener,
    userSettingsManager: UserProfileManager,
    stateManager: StateManager
) : VodCategoriesActions, ProfileCallbacks {
    private val view: HomePageView = view

    private val vodProvider: VodProvider = vodProvider

    private val logger: ErrorMessageHandler = logger

    private val parentPresenter: PlayerControls = parentPresenter

    private val parentalLockedManager: ParentalLockManager = parentalLockedManager

    private val sharedPreferences: SharedPreferences = sharedPreferences

    private val connectivityManager: NetworkStateMonitor = connectivityManager

    private val translationManager: Localizer = translationManager

    private val resourceChangedMessagingManager: ResourceChangeListener = resourceChangedMessagingManager

    private val userSettingsManager: UserProfileManager = userSettingsManager

    private val stateManager: StateManager = stateManager

    /**
     * Set only by onProfileSelected and read only to drop recommended categories; onProfileError
     * leaves the previous value in place.
     */
    private var currentUser: UiUserProfile? = null

    /**
     * Shared by category, subcategory, details and playback requests, and each of them disposes it
     * first, so pressing play while categories load cancels the category load.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Subscription to favourites, purchases, subscriptions and bookmarks changes; onResume
     * replaces it each time.
     */
    private var changeSubscription: Disposable? = null

    /**
     * Rows of the level currently shown; at the root these are continue-watching (when it has
     * items) followed by the categories minus the featured one.
     */
    private var categoryItems: MutableList<UiTVodSubcategoryMainItem> = ArrayList()

    /**
     * Items of the featured category shown in the pager; selectedPosition indexes into this list.
     */
    private var contentItems: MutableList<UiTVodSubcategoryInnerItem> = ArrayList()

    private var baseUrl: String = ""

    private var purchaseUrl: String = ""

    /**
     * Item count passed to every provider request; set by setUp.
     */
    private var contentCount: Int = 0

    /**
     * Set by selectContent and kept across reloads unless it falls past the end of the new
     * contentItems.
     */
    private var selectedPosition: Int = 0

    /**
     * One title per opened subcategory level, so its size equals categoryStack's size while
     * drilling down.
     */
    private val titleStack: MutableList<String> = ArrayList()

    /**
     * setPendingSelection writes both pending fields together, so at most one of them is non-null.
     */
    private var pendingContentItem: UiTVodSubcategoryInnerItem? = null

    private var pendingCategoryItem: UiTVodSubcategoryMainItem? = null

    // Category lists of the levels above the current one, keyed by depth
    private val categoryStack: MutableMap<Int, List<UiTVodSubcategoryMainItem>> = LinkedHashMap()

    // Scroll positions of the levels above the current one, keyed by depth
    private val positionStack: MutableMap<Int, Int> = LinkedHashMap()

    /**
     * Decides whether resumePendingAction plays the pending content item or opens its details.
     */
    private var playPendingOnResume = false

    /**
     * Empty at the root level, where titleStack has no entries.
     */
    private val currentTitle: String
        get() = if (!titleStack.isEmpty()) titleStack.get(titleStack.size - 1) else ""

    override fun onDismiss() {}

    /**
     * Cancels any running load and the change subscription.
     */
    override fun onDestroy() {
        loadDisposable?.dispose()
        changeSubscription?.dispose()
    }

    /**
     * Resets the player's track selection and progress, then shows a loading indicator when
     * nothing is loaded, the current title inside a subcategory, or the selected featured item at
     * the root.
     */
    override fun onResume() {
        parentPresenter.setTrackSelection(false)
        parentPresenter.setProgress(0)
        if (categoryItems.isEmpty()) {
            parentPresenter.setLoading(true)
        } else if (!categoryStack.isEmpty()) {
            view.showTitle(currentTitle)
        } else if (contentItems.isEmpty() == false) {
            view.showSelectedContent(contentItems.get(selectedPosition))
        }
        changeSubscription?.dispose()
        changeSubscription = resourceChangedMessagingManager.subscribeToResources(listOf(
                ChangedResource.FAVOURITE_MOVIES, ChangedResource.FAVOURITE_MEDIA,
                ChangedResource.FAVOURITE_SERIES, ChangedResource.FAVOURITE_SEASONS,
                ChangedResource.ACTIVE_SUBSCRIPTIONS, ChangedResource.PURCHASED_PRODUCTS, ChangedResource.BOOKMARKS))
        { _ ->
            if (view.isVisible()) {
                // refresh returns early while a subcategory is open, so changes received there
                // only apply after going back to the root.
                refresh()
            }
        }
    }

    /**
     * Replays the action that a parental PIN prompt interrupted. A content item is played or
     * opened depending on playPendingOnResume, otherwise a pending category is opened. Pending
     * items are not cleared, so a second call repeats details or category opening.
     */
    override fun resumePendingAction() {
        val cursor: UiTVodSubcategoryInnerItem? = pendingContentItem
        val layout: UiTVodSubcategoryMainItem? = pendingCategoryItem
        if (cursor != null) {
            if (playPendingOnResume) {
                playContent(cursor)
                playPendingOnResume = false
            } else {
                // Hands the item to the parent presenter with the same key that openDetails uses.
                parentPresenter.setVodItem(cursor, "VOD_ID")
            }
        } else {
            if (layout != null) {
                parentPresenter.setMessage(layout.id, layout.title)
                return
            }
            return
        }
    }

    /**
     * Pops one drill-down level. Example: after two subcategory opens, keys 0 (root list) and 1
     * (first-level list) exist; the first back restores key 1's list and scroll position, the
     * second restores the root from key 0. At the root it shows the parent controls instead.
     */
    override fun onBackPressed() {
        if (!categoryStack.isEmpty()) {
            // Keys are always 0 to size-1, because onSubcategoryClicked inserts at the current
            // size and this method removes the highest key.
            val index: Int = categoryStack.size - 1
            val parent: List<UiTVodSubcategoryMainItem>? = categoryStack.get(index)
            if (!titleStack.isEmpty()) {
                titleStack.removeAt(titleStack.size - 1)
            }
            if (parent != null) {
                categoryItems.clear()
                categoryItems.addAll(parent)
                view.showCategories(parent, currentTitle)
                val item: Int? = positionStack.get(index)
                var base: Int
                if (item == null) {
                    base = 0
                } else {
                    base = item
                }
                // Falls back to the top when no scroll position was saved for this depth.
                view.scrollToCategory(base)
                parentPresenter.setLoading(false)
            }
            categoryStack.remove(index)
            positionStack.remove(index)
            // Index 0 means the root list was just restored, where the featured pager is visible
            // again.
            if (index == 0 && contentItems.isEmpty() == false) {
                view.showSelectedContent(contentItems.get(selectedPosition))
            }
            // Back at the root; a full reload runs only when the state manager asks for one.
            if (categoryStack.isEmpty()) {
                view.restoreRootTitle()
                if (stateManager.isRefreshNeeded()) {
                    requestUserProfile()
                    return
                }
                return
            }
            return
        }
        parentPresenter.showControls()
    }

    /**
     * Plays the item unless it needs a PIN first. In that case the pending item and play flag stay
     * set, so resumePendingAction can play it later.
     */
    override fun onContentPlayClicked(item: UiTVodSubcategoryInnerItem) {
        setPendingSelection(contentItem = item)
        // Tells resumePendingAction to play rather than open details. It is cleared after playing
        // or when details are requested.
        playPendingOnResume = true
        // Both the global lock and the item's own flag must be set for the PIN prompt to appear.
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showParentalPinDialog()
            return
        }
        playContent(item)
    }

    /**
     * Opens the category through parentPresenter.setMessage with its id and title, the same call
     * every category open in this class uses. A locked category is kept pending instead.
     */
    override fun onCategoryClicked(item: UiTVodSubcategoryMainItem) {
        setPendingSelection(categoryItem = item)
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showParentalPinDialog()
            return
        }
        parentPresenter.setMessage(item.id, item.title)
    }

    override fun onContentIdSelected(contentId: String) {
        parentPresenter.setChannelName(contentId)
    }

    /**
     * Only shows the PIN prompt on focus and sets no pending selection, so verifying the PIN here
     * starts no action.
     */
    override fun onContentItemFocused(item: UiTVodSubcategoryInnerItem) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showParentalPinDialog()
        }
    }

    /**
     * Does nothing while a subcategory is open. It reloads through the profile manager when
     * nothing is loaded or the state manager flags a refresh, and otherwise just reshows the root
     * title and the selected featured item.
     */
    override fun refresh() {
        if (!categoryStack.isEmpty()) {
            return
        }
        if (categoryItems.isEmpty() || stateManager.isRefreshNeeded()) {
            requestUserProfile()
            return
        }
        view.restoreRootTitle()
        if (contentItems.isEmpty() == false) {
            view.showSelectedContent(contentItems.get(selectedPosition))
        }
    }

    override fun onSearchClicked() {
        parentPresenter.setSubtitle("SEARCH_TYPE_ALL")
    }

    override fun onCategoryFocused(item: UiTVodSubcategoryMainItem) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showParentalPinDialog()
        }
    }

    /**
     * Shows the item after selectedPosition and wraps at the end: with 3 items and
     * selectedPosition 2, position becomes 3, which is past lastIndex 2, so it becomes 0. It does
     * not change selectedPosition itself; the view reports back through selectContent.
     */
    override fun showNextContent() {
        if (contentItems.isEmpty() == false) {
            var position: Int = selectedPosition + 1
            if (position > contentItems.lastIndex) {
                position = 0
            }
            view.showContentAt(position, contentItems.get(position))
            return
        }
        view.onContentListEmpty()
    }

    /**
     * Shows the given item, not the one at selectedPosition; the guard only checks that a featured
     * list exists.
     */
    override fun onContentItemSelected(item: UiTVodSubcategoryInnerItem) {
        if (contentItems.isEmpty() == false) {
            view.showSelectedContent(item)
        }
    }

    override fun openSelectedContentDetails() {
        if (contentItems.isEmpty() == false) {
            openDetails(contentItems.get(selectedPosition))
        }
    }

    override fun playSelectedContent() {
        if (contentItems.isEmpty() == false) {
            playContent(contentItems.get(selectedPosition))
        }
    }

    /**
     * Clears the play flag so that resumePendingAction opens details for this item after a PIN
     * prompt.
     */
    override fun openDetails(item: UiTVodSubcategoryInnerItem) {
        setPendingSelection(contentItem = item)
        playPendingOnResume = false
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            view.showParentalPinDialog()
        } else {
            parentPresenter.setVodItem(item, "VOD_ID")
        }
    }

    /**
     * Has no bounds check, so position must lie within contentItems.
     */
    override fun selectContent(position: Int) {
        selectedPosition = position
        view.showContentAt(position, contentItems.get(position))
    }

    override fun isSubcategoryOpen(): Boolean {
        return !categoryStack.isEmpty()
    }

    /**
     * Items without a category id are ignored.
     */
    override fun openItemCategory(item: UiTVodSubcategoryInnerItem) {
        val categoryId = item.categoryId
        if (categoryId != null) {
            parentPresenter.setMessage(categoryId, item.name)
        }
    }

    /**
     * Marks the lock manager as unlocked and closes the dialog; it does not call
     * resumePendingAction itself.
     */
    override fun onParentalPinVerified() {
        parentalLockedManager.unlocked = true
        view.hideParentalPinDialog()
    }

    /**
     * The size check keeps selectedPosition a valid index. On success only the content title is
     * shown as a message.
     */
    override fun loadSelectedContentDetails() {
        if (contentItems.size > selectedPosition) {
            parentPresenter.setLoading(true)
            loadDisposable?.dispose()
            loadDisposable = vodProvider
                .getContentDetailsDto(contentItems.get(selectedPosition).id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ destination ->
                    parentPresenter.setLoading(false)
                    view.showMessage(destination.title)
                }, {
                    parentPresenter.setLoading(false)
                    logger.showError(it)
                })
        }
    }

    /**
     * A locked subcategory is kept pending behind the PIN prompt. Otherwise its children are
     * fetched, and the result either opens the category itself (no children), opens the single
     * child (one child with items), or pushes a new level.
     */
    override fun onSubcategoryClicked(item: UiTVodSubcategoryMainItem, position: Int) {
        if (parentalLockedManager.isParentalLockEnabled() && item.underParentalControl) {
            setPendingSelection(categoryItem = item)
            view.showParentalPinDialog()
            return
        }
        parentPresenter.setLoading(true)
        loadDisposable?.dispose()
        loadDisposable = vodProvider
            .getSubcategoriesForCategory(item.id, contentCount).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe({ subcategories: List<UiTVodSubcategoryMainItem> ->
                // A category without subcategories ("see all" on a leaf) opens its own items
                if (subcategories.isEmpty()) {
                    parentPresenter.setMessage(item.id, item.title)
                    parentPresenter.setLoading(false)
                    return@subscribe
                }
                // A single non-empty subcategory is opened directly
                if (subcategories.size == 1) {
                    val allItemInSection: List<UiTVodSubcategoryInnerItem>? = subcategories.first().allItemInSection
                    if (allItemInSection != null && allItemInSection.isEmpty() == false) {
                        parentPresenter.setMessage(subcategories.first().id, subcategories.first().title)
                        parentPresenter.setLoading(false)
                        return@subscribe
                    }
                }
                // A copy is saved because categoryItems is cleared and refilled just below.
                val arrayList: MutableList<UiTVodSubcategoryMainItem> = ArrayList()
                arrayList.addAll(categoryItems)
                val old: MutableMap<Int, List<UiTVodSubcategoryMainItem>> = categoryStack
                // The new key equals the depth being left: from the root, with an empty stack, the
                // root list goes to key 0 and the position is stored under the same key 0.
                old.put(old.size, arrayList)
                positionStack.put(categoryStack.size - 1, position)
                categoryItems.clear()
                categoryItems.addAll(subcategories)
                titleStack.add(item.title)
                view.showTitle(item.title)
                view.showCategories(categoryItems, currentTitle)
                view.scrollToCategory(0)

                // Subcategories is non-empty by this point, because the empty case returned
                // earlier.
                view.showEmptyState(categoryItems.isEmpty())
                parentPresenter.setLoading(false)
            }, {
                // A NoDataException shows the empty state rather than an error message.
                if (it is NoDataException) {
                    view.showEmptyState(true)
                } else {
                    logger.showError(it)
                }
                parentPresenter.setLoading(false)
            })
    }

    /**
     * Stores the request settings, clears both lists and shows a loading indicator. It does not
     * start loading; refresh or resumed profile callbacks do that. A non-empty purchaseUrl
     * switches call-operator items to an error dialog.
     */
    override fun setUp(baseUrl: String, purchaseUrl: String, showingHomePageLogo: Boolean, contentCount: Int) {
        this.baseUrl = baseUrl
        this.purchaseUrl = purchaseUrl
        this.contentCount = contentCount
        if (!showingHomePageLogo) {
            view.hideHomePageLogo()
        }
        parentPresenter.setLoading(true)
        categoryItems.clear()
        contentItems.clear()
    }

    /**
     * Both profile callbacks unregister the presenter and load categories, so a profile failure
     * still loads content.
     */
    override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {
        this.currentUser = currentUser
        userSettingsManager.scheduleListenerRemoval(this)
        loadCategories()
    }

    override fun onProfileError(exception: Throwable) {
        userSettingsManager.scheduleListenerRemoval(this)
        loadCategories()
    }

    companion object {

        // Category ids and types that are never picked as the featured category
        private val RESERVED_CATEGORY_IDS: List<String>
        init {
            RESERVED_CATEGORY_IDS = listOf("recommended", "favorite", "my-content", "most-watched", "most-purchased", "de", "last", "new", "top", "all")
        }

    }

    /**
     * Both parameters default to null, so setting one pending item clears the other.
     */
    private fun setPendingSelection(
        contentItem: UiTVodSubcategoryInnerItem? = null,
        categoryItem: UiTVodSubcategoryMainItem? = null
    ) {
        pendingCategoryItem = categoryItem
        pendingContentItem = contentItem
    }

    /**
     * Continue-watching is fetched first and added to categoryItems inside flatMap before the
     * category request runs, so it always precedes the regular categories. A failure in either
     * request goes to the error handler below.
     */
    private fun loadCategories() {
        if (categoryItems.isEmpty() == false) {
            categoryItems.clear()
        }
        loadDisposable?.dispose()
        loadDisposable = vodProvider
            .getContinueWatchingCategoryContent(contentCount)
            .flatMap { continueWatching: UiTVodSubcategoryMainItem ->
                val allItemInSection: List<UiTVodSubcategoryInnerItem>? = continueWatching.allItemInSection
                if (allItemInSection != null && allItemInSection.isEmpty() == false) {
                    categoryItems.add(continueWatching)
                }
                vodProvider.getVodCategories(contentCount)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({ vodCategories: List<UiTVodSubcategoryMainItem> ->
                var response: List<UiTVodSubcategoryMainItem> = vodCategories
                // Recommended categories are dropped only for a known user with vodRecommend off;
                // with no user all categories are kept.
                if ((currentUser != null) && (currentUser!!.vodRecommend == false)) {
                    val arrayList: MutableList<UiTVodSubcategoryMainItem> = ArrayList()
                    for (next in response) {
                        if (next.type != VodCategoryType.RECOMMENDED.getAsString()) {
                            arrayList += next
                        }
                    }
                    response = arrayList
                }
                val categories: MutableList<UiTVodSubcategoryMainItem> = response.toMutableList()

                if (categories.isEmpty() == false && categories.size > 0) {
                    // The first regular category with more than one item becomes the featured one
                    var next: UiTVodSubcategoryMainItem? = null
                    val iterator: Iterator<UiTVodSubcategoryMainItem> = categories.iterator()

                    // Picks the first category whose id and type are both outside
                    // RESERVED_CATEGORY_IDS and which has at least two items. Example: given a
                    // reserved-id category with five items, then one with a single item, then one
                    // with three, the third is chosen.
                    while (true) {
                        if (!iterator.hasNext()) {
                            next = null
                            break
                        }

                        val uiTVodSubcategoryMainItem: UiTVodSubcategoryMainItem = iterator.next()
                        val sectionItems: List<UiTVodSubcategoryInnerItem>? = uiTVodSubcategoryMainItem.allItemInSection
                        if (!RESERVED_CATEGORY_IDS.contains(uiTVodSubcategoryMainItem.id) && !RESERVED_CATEGORY_IDS.contains(
                                uiTVodSubcategoryMainItem.type
                            ) && sectionItems != null && sectionItems.size > 1
                        ) {
                            next = uiTVodSubcategoryMainItem
                            break
                        }
                    }

                    var featuredCategory: UiTVodSubcategoryMainItem? = null
                    if (next != null) {
                        val nextItems: List<UiTVodSubcategoryInnerItem>? = next.allItemInSection
                        if (nextItems != null) {
                            // Rebuilds the featured category from the chosen one's fields and
                            // items.
                            featuredCategory = UiTVodSubcategoryMainItem(
                                next.id,
                                next.title,
                                nextItems,
                                next.underParentalControl,
                                next.type
                            )
                        }
                    }

                    val featuredItems: List<UiTVodSubcategoryInnerItem>? = featuredCategory?.allItemInSection
                    if (featuredCategory != null && featuredItems != null) {
                        val underParentalControl: Boolean = featuredCategory.underParentalControl
                        var list: List<UiTVodSubcategoryInnerItem> = featuredItems.toMutableList()
                        // The map sets the flag on the same item objects, so every item of a
                        // locked featured category is also treated as locked by the item-level
                        // checks on focus, play and details.
                        if (underParentalControl) {
                            list = list.map { sectionItem ->
                                sectionItem.underParentalControl = underParentalControl
                                sectionItem
                            }
                        }
                        // Removes the featured category from the rows so it is not listed twice.
                        categories.removeAll { category -> category.id == featuredCategory.id }
                        contentItems.clear()
                        contentItems.addAll(list)
                        // The pager keeps its page over a reload, so selectedPosition is kept too,
                        // unless it is past the end of the new list.
                        if (selectedPosition > contentItems.lastIndex) selectedPosition = 0
                        view.showContentItems(list)
                        if (contentItems.isEmpty() == false) {
                            view.showSelectedContent(contentItems.get(selectedPosition))
                        }
                    } else {
                        // When no category qualifies, contentItems is left as it was.
                        view.hideFeaturedContent()
                    }
                }
                // Appends the remaining categories after continue-watching.
                for (next in categories) {
                    categoryItems.add(next)
                }
                view.showCategories(categoryItems, currentTitle)
                // The empty state appears only when neither rows nor featured items exist.
                view.showEmptyState(categoryItems.isEmpty() && contentItems.isEmpty())
                parentPresenter.setLoading(false)
            }, { throwable: Throwable ->
                if (throwable is NoDataException) {
                    view.showEmptyState(true)
                } else {
                    logger.showError(throwable)
                }
                parentPresenter.setLoading(false)
            })

        // Runs right after subscribing, before any result arrives, and only when more than one
        // level is open.
        if ((!categoryStack.isEmpty()) && (categoryStack.size > 1)) {
            view.showTitle(currentTitle)
        }
    }

    /**
     * Checks in order: the Wi-Fi-only preference without Wi-Fi shows a message, a call-operator
     * purchase status shows the operator error, and otherwise details are fetched, mapped to
     * player data and bound to the player. The success path does not clear the loading indicator.
     */
    private fun playContent(uiTVodSubcategoryInnerItem: UiTVodSubcategoryInnerItem) {
        if ((sharedPreferences.getBoolean("SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY", false)) && (!connectivityManager.isWifiConnected())) {
            view.showMessage(
                translationManager.localize("player_playback_disabled_because_not_connected_to_wifi")
            )
        } else if (uiTVodSubcategoryInnerItem.purchaseStatus == PurchaseStatus.CALL_OPERATOR.name) {
            showCallOperatorError(uiTVodSubcategoryInnerItem.id, purchaseUrl)
        } else {
            loadDisposable?.dispose()
            loadDisposable = vodProvider
                .getContentDetails(uiTVodSubcategoryInnerItem.id)
                .map(VodDetailsToPlayerData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uiAsset ->
                    parentPresenter.bindPlayerData(uiAsset)
                }, {
                    parentPresenter.setLoading(false)
                    logger.showError(it)
                })
        }
    }

    /**
     * Registers the presenter and asks the manager to notify it; the answer arrives in
     * onProfileSelected or onProfileError, which unregister it and load categories.
     */
    private fun requestUserProfile() {
        parentPresenter.setLoading(true)
        userSettingsManager.addListener(this)
        userSettingsManager.notifyListeners(this, false)
    }

    /**
     * Shows a localized message when purchaseUrl is empty and an error dialog carrying the content
     * id otherwise.
     */
    private fun showCallOperatorError(contentID: String, purchaseUrl: String) {
        if (purchaseUrl.isEmpty()) {
            view.showMessage(translationManager.localize("error_call_operator"))
        } else {
            view.showErrorDialog("TYPE_ERROR_CALL_OPERATOR", contentID
            )
        }
    }

}
