/*
 * Drives a channel list view, either from channels handed in or from channels fetched on the io
 * dispatcher, and tracks the selected channel, the selected category and the favorite channel ids.
 * Control enters through bind, which stores the listener and subscription flag, shows the
 * channels, and subscribes to resource changes that reload the list later. Each fetch runs in the
 * scope returned by view.getPlayerState(), and every change to channelItems or the view happens on
 * the main dispatcher. Loads are bracketed by setFullscreen(true) and setFullscreen(false) on the
 * parent presenter. One channelItems instance is mutated in place and handed to view.setChannels
 * each time.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

@FragmentScope
class ChannelListPresenter2 @Inject constructor
  (
  private val view: ChannelListView,
  internal val channelInfoProvider: ChannelInfoProvider,
  internal val parentPresenter: PlayerControls,
  private val parentalLockManager: ParentalLockManager,
  userInfoProvider: UserInfoProvider,
  private val logger: ErrorMessageHandler,
  private val mediaSessionManager: ChannelSessionManager,
  private val resourceChangedMessagingManager: ResourceChangeListener,
  internal val coroutineContextProvider: DispatcherProvider
) : ChannelListPresenterContract, SessionListener {
    // Passed to every channel fetch; bind sets it and turns a null argument into false.
    internal var showActiveSubscriptionChannels: Boolean = false
    // Holds only the latest favorites update; toggleFavorite disposes the previous one before
    // sending a new one.
    private var favoritesDisposable: Disposable? = null
    // Resource-change subscription; bind disposes the old one before subscribing again, so
    // repeated binds do not stack callbacks.
    private var channelsDisposable: Disposable? = null
    // Set only by onCategorySelected; when non-null, showChannels shows only the empty view, and
    // resource changes reload this category.
    private var selectedCategory: UiChannelCategory? = null
    private var selectedCategoryId: String? = null
    private var selectedChannel: UiMobileChannel? = null
    private var categoryClickListener: OnCategoryClickListener? = null
    private val compositeDisposable = CompositeDisposable()
    // The same list reference is always given to the view, so clearing or refilling it changes
    // what the view holds.
    private val channelItems = ArrayList<UIChannelItemWrapper>()
    private val visibleChannels = ArrayList<UiMobileChannel>()
    // Rebuilt by collectFavoriteIds and edited by toggleFavorite; the whole set is sent as the new
    // favorites list.
    private val favoriteChannelIds = mutableSetOf<String>()

    // Ends the resource-change subscription; coroutines already launched are not cancelled here.
    override fun dispose() {
        compositeDisposable.dispose()
        channelsDisposable?.dispose()

    }
    // Remembered so that a later category load can highlight the playing channel; isChannelClick
    // is not used.
    override fun onSessionStarted(uiMobileChannel: UiMobileChannel, isChannelClick: Boolean) {
        selectedChannel = uiMobileChannel
    }

    // Clears first so channels no longer marked favorite drop out. For example, A (favorite), B, C
    // (favorite) gives {A, C}.
    fun collectFavoriteIds(uiMobileChannels: List<UiMobileChannel>) {
        favoriteChannelIds.clear()
        uiMobileChannels.forEach {
            if (it.favorite) {
                favoriteChannelIds.add(it.id)
            }
        }
    }

    // A null list falls back to loadAllChannels. Otherwise this presenter registers as a session
    // listener at most once, however often bind is called.
    fun showChannels(uiMobileChannels: ArrayList<UiMobileChannel>?, categoryId: String?, channelId: String?) {
        uiMobileChannels?.let {
            if (!mediaSessionManager.listeners.contains(this)) {
                mediaSessionManager.listeners.add(this)
            }
            selectedCategoryId = categoryId
            if (selectedCategory != null) {
                view.setEmptyViewVisible(true)
            } else if (uiMobileChannels.isEmpty()) {
                view.setEmptyViewVisible(true)
            } else {
                // If channelId is non-blank, only the channel with that id is selected, possibly
                // none. Otherwise the first item is selected. For example, with ids [x, y, z], "y"
                // selects y, and null or "  " selects x.
                val hasSelectedChannel = channelId != null && channelId.isBlank().not()
                val newItems: List<UIChannelItemWrapper> = uiMobileChannels.mapIndexed { index, channel ->
                    UIChannelItemWrapper(
                        channel,
                        if (hasSelectedChannel) channelId == channel.id else index == 0
                    )
                }
                channelItems.clear()
                channelItems.addAll(newItems)
                view.setChannels(channelItems)
                view.setEmptyViewVisible(false)
            }
            // Favorites are collected even when only the empty view is shown.
            collectFavoriteIds(uiMobileChannels)
        } ?: loadAllChannels()
    }

    // Fullscreen is turned on only while the view is visible, but the finally block always turns
    // it off.
    fun loadChannelsForCategory(categoryId: String) {
        if (view.isVisibleToUser()) {
            parentPresenter.setFullscreen(true)
        }
        // The old channels are cleared and pushed to the view before loading, so they do not stay
        // on screen. Results then replace the contents of this list.
        channelItems.clear()
        view.setChannels(channelItems)

        // The fetch runs on the io dispatcher. Every change to channelItems and the view is moved
        // to mainDispatcher.
        view.getPlayerState().launch (coroutineContextProvider.ioDispatcher){
            try {
                val channels = channelInfoProvider.getChannelsWithCurrentProgramInfoAndFavoriteStatus(
                    categoryId, showActiveSubscriptionChannels
                )
                // All items start unselected; the selection is set afterwards by highlightChannel
                // and by the click on the first item.
                val uiChannels = channels.map {
                    UIChannelItemWrapper(
                        it,
                        false
                    )
                }

                withContext(coroutineContextProvider.mainDispatcher){
                    channelItems.clear()
                    channelItems.addAll(uiChannels)
                    view.setChannels(channelItems)
                    // Marks the remembered session channel and scrolls to it before the first item
                    // is clicked.
                    selectedChannel?.id?.let {
                        highlightChannel(it)
                    }
                    visibleChannels.clear()
                    channelItems.forEach { channel ->
                        visibleChannels.add(channel.uiMobileChannel)
                    }
                    categoryClickListener?.setChannelList(visibleChannels)
                    // If the first channel has a normal purchase status, this click clears the
                    // highlight and selects the first item instead. If it is payable, pre-order or
                    // in another subscription, the view shows an offer and the highlight stays.
                    if (channelItems.isNotEmpty()) {
                        onChannelItemClick(channelItems.first())
                    }
                    // indexOf of the list's own first element resolves to position 0, so this
                    // scrolls to the top.
                    channelItems.takeIf { it.isNotEmpty() }?.let {
                        view.scrollToPosition(
                            channelItems.indexOf(it.first())
                        )
                    }
                    view.setEmptyViewVisible(uiChannels.isEmpty())
                }





            } catch (exception: Exception) {
                // A NoDataException re-sends the list that was cleared before the fetch and shows
                // the empty view. Other errors go to the logger, and the list stays empty.
                withContext(coroutineContextProvider.mainDispatcher){
                    when (exception) {
                        is NoDataException -> {
                            view.setChannels(channelItems)
                            view.setEmptyViewVisible(true)
                        }
                        else -> {
                            logger.showError(exception)
                        }
                    }
                }

            } finally {
                withContext(coroutineContextProvider.mainDispatcher){
                    parentPresenter.setFullscreen(false)
                }

            }
        }
    }

    // The channel id is passed to setChannelName as it is.
    override fun onChannelClick(channelId: String) {
         parentPresenter.setChannelName(channelId)
    }

    override fun setSelectedChannel(uiMobileChannel: UiMobileChannel) {
        selectedChannel = uiMobileChannel
    }

    // Unlike a category load, fullscreen is turned on even when the view is not visible. Items
    // keep whatever selection flags the provider returns, and nothing is highlighted or clicked.
    override fun loadAllChannels() {
        parentPresenter.setFullscreen(true)
        view.getPlayerState().launch (coroutineContextProvider.ioDispatcher){
            try {
                val channels = channelInfoProvider.getFirstCategoryChannelsWrappersWithCurrentProgramInfoAndFavoriteStatus(showActiveSubscriptionChannels)
                withContext(coroutineContextProvider.mainDispatcher){
                    channelItems.clear()
                    channelItems.addAll(channels)
                    view.setChannels(channelItems)

                    view.setEmptyViewVisible(channels.isEmpty())
                    collectFavoriteIds(channels.map { it.uiMobileChannel })
                }
            } catch (exception: Exception) {
                withContext(coroutineContextProvider.mainDispatcher){
                    logger.showError(exception)
                }

            } finally {
                withContext(coroutineContextProvider.mainDispatcher){
                    parentPresenter.setFullscreen(false)
                }

            }
        }
    }

    override fun bind(
        uiMobileChannels: ArrayList<UiMobileChannel>?,
        categoryId: String?,
        channelId: String?,
        onCategoryClickListener: OnCategoryClickListener?,
        showChannelsFromActiveSubscriptions: Boolean?
    ) {
        // Stored before showChannels because its loadAllChannels fallback reads
        // showActiveSubscriptionChannels.
        categoryClickListener = onCategoryClickListener
        showActiveSubscriptionChannels = showChannelsFromActiveSubscriptions ?: false

        showChannels(uiMobileChannels, categoryId, channelId)
        channelsDisposable?.dispose()
        channelsDisposable = resourceChangedMessagingManager.subscribeToResources(
            listOf(
                ChangedResource.CHANNELS,
                ChangedResource.CHANNEL_CATEGORIES,
                ChangedResource.ACTIVE_SUBSCRIPTIONS,
                ChangedResource.PURCHASED_PRODUCTS
            )
        ) {
            // Order of reload: the selected category object, then the stored category id, and
            // otherwise the arguments this bind call captured.
            selectedCategory?.let {
                selectedCategory = it
                selectedCategoryId = selectedCategory!!.id
                loadChannelsForCategory(it.id)
            } ?: selectedCategoryId?.let {
                loadChannelsForCategory(it)
            } ?: run {
                if (view.isVisibleToUser()) {
                    parentPresenter.setFullscreen(true)
                }

                view.getPlayerState().launch(coroutineContextProvider.ioDispatcher){
                  try {
                    val newItems: List<UiMobileChannel> =
                        when {
                            // A null categoryId means the first category. A non-empty list passed
                            // to bind is reused without fetching, and otherwise the channels of
                            // categoryId are fetched.
                            categoryId == null -> channelInfoProvider.getFirstCategoryChannelsWrappersWithCurrentProgramInfoAndFavoriteStatus(showActiveSubscriptionChannels).map { it.uiMobileChannel }

                            uiMobileChannels?.isNotEmpty() == true -> uiMobileChannels
                            else -> channelInfoProvider.getChannelsWithCurrentProgramInfoAndFavoriteStatus(
                                categoryId,
                                showActiveSubscriptionChannels
                            )
                        }


                    withContext(coroutineContextProvider.mainDispatcher){
                    channelItems.clear()
                    // Only the channel matching channelId is selected; a null channelId leaves
                    // every item unselected.
                    channelItems.addAll(newItems.map { channel ->
                        UIChannelItemWrapper(
                            channel,
                            channelId?.let { channel.id == channelId }
                                ?: false
                        )
                    })
                    view.setChannels(channelItems)
                    // There is no finally block here, so the success path and the catch block each
                    // turn fullscreen off.
                    parentPresenter.setFullscreen(false)
                    }
                  } catch (exception: Exception) {
                    withContext(coroutineContextProvider.mainDispatcher){
                        logger.showError(exception)
                        parentPresenter.setFullscreen(false)
                    }
                  }
                }
            }
        }
    }

    // Compares the argument with each item's channel id. Every item's flag is rewritten in one
    // pass, so a miss clears all of them and skips the scroll. An empty list leaves the view
    // untouched.
    override fun highlightChannel(uiMobileChannel: String) {
        if (channelItems.isNotEmpty()) {
            var selectedPosition: Int? = null
            channelItems.forEachIndexed { index, wrapper ->
                if (wrapper.uiMobileChannel.id == uiMobileChannel) {
                    wrapper.selected = true
                    selectedPosition = index
                } else wrapper.selected = false
            }
            view.setChannels(channelItems)
            selectedPosition?.let { view.scrollToPosition(it) }
        }
    }

    // Reads the favorite flag before it is flipped below. For example, with the set {a}, toggling
    // a non-favorite b sends [a, b] and then marks b as favorite. The result and any error of the
    // update are ignored.
    override fun toggleFavorite(uiMobileChannel: UiMobileChannel) {
        if (uiMobileChannel.favorite) {
            favoriteChannelIds.remove(uiMobileChannel.id)
        } else {
            favoriteChannelIds.add(uiMobileChannel.id)
        }

        favoritesDisposable?.dispose()
        favoritesDisposable = channelInfoProvider.updateChannelFavorites(favoriteChannelIds.toList())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })

        uiMobileChannel.favorite = !uiMobileChannel.favorite

        view.refreshChannelList(null)
    }

    // Clicks are ignored while the list is empty. Purchase status is compared by enum name, and
    // offer cases leave the selection unchanged.
    override fun onChannelItemClick(item: UIChannelItemWrapper) {
        if (channelItems.isNotEmpty()) {
            if (item.uiMobileChannel.purchaseStatus == PurchaseStatus.PAYABLE.name || item.uiMobileChannel.purchaseStatus == PurchaseStatus.PRE_ORDER.name) {
                view.showPurchaseOptions(item.uiMobileChannel.id)
            } else if (item.uiMobileChannel.purchaseStatus == PurchaseStatus.IN_OTHER_SUBSCRIPTION.name) {
                view.showInOtherSubscription(channelId = item.uiMobileChannel.id)
            } else {
                // Relocks parental control on every playable click while it is enabled.
                if (parentalLockManager.parentalControlEnabled) {
                    parentalLockManager.unlocked = false
                }
                channelItems.map { it.selected = false }
                val id = item.uiMobileChannel.id
                channelItems.filter { it.uiMobileChannel.id == id }.map { it.selected = true }
                // The view is told to play only when the channel differs from the current one, so
                // clicking the playing channel again only refreshes the selection.
                if (selectedChannel == null || selectedChannel!!.id != id) {
                    view.onMobileChannelClick(item.uiMobileChannel)
                }
                selectedChannel = item.uiMobileChannel
                view.setChannels(channelItems)
            }
        }
    }

    // Fills the missing id from the selected category before passing it, possibly null, to showAd.
    override fun observeCategories(onLiveTVCategoryListener: OnLiveTVCategoryListener) {
        val currentCategory = selectedCategory
        if (selectedCategoryId == null && currentCategory != null) {
            selectedCategoryId = currentCategory.id
        }
        parentPresenter.showAd(selectedCategoryId, onLiveTVCategoryListener)
    }

    // Stores both fields so that resource-change reloads stay on this category.
    override fun onCategorySelected(item: UiChannelCategory) {
        selectedCategory = item
        selectedCategoryId = item.id
        loadChannelsForCategory(item.id)
    }

    override fun notifyProgramId(programId: String) {
    }
}
