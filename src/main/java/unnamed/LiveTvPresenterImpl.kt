/*
 * Loads and shows the live TV channels of one category. loadChannelsForCategory clears the shared
 * channels list, fetches the category and its channels on the IO dispatcher inside the view's
 * player-state scope, and publishes the result on the main dispatcher. The category comes from the
 * caller, from the saved "lastCategoryId" state, or else from the provider's first category.
 * setRefreshing, showCategory and onPageResumed start loads; showChannelDetails and showEmptyView
 * pass the channels list and the selected channel's index to the parent presenter. setRefreshing
 * subscribes to resource changes through a handler that wraps this presenter, and showLoading
 * disposes that subscription.
 */
package unnamed

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

/**
 * @param view Interface to update UI elements.
 * @param channelInfoProvider To retrieve data about categories and channels.
 * @param parentPresenter To set the title, actionbar buttons and track selection in the parent view.
 * @param parentalLockedManager checks if parental lock is enabled.
 * @param logger For reporting errors while loading channels.
 * @param stateManager For reading the last selected category.
 * @param resourceChangedMessagingManager for subscribing to resourceChangedEvents
 */
@FragmentScope
class LiveTvPresenterImpl @Inject constructor(
  val view: LiveTvView,
  val channelInfoProvider: ChannelInfoProvider,
  val parentPresenter: PlayerControls,
  val parentalLockedManager: ParentalLockManager,
  userInfoProvider: UserInfoProvider,
  val logger: ErrorMessageHandler,
  val stateManager: StateManager,
  themeHelper: WidgetThemer,
  val resourceChangedMessagingManager: ResourceChangeListener,
  val coroutineContextProvider: DispatcherProvider
) : TvGuideCallbacks {

  /**
   * Subscription made by setRefreshing and disposed by showLoading.
   */
  private var disposable: Disposable? = null
  /**
   * Channel last passed to showChannelDetails; showEmptyView reopens the channel list at this
   * channel.
   */
  private var selectedChannel: UiMobileChannel? = null
  /**
   * Category that the last load resolved, which may be the provider's first category when none was
   * given; reloadChannels falls back to it.
   */
  private var loadedCategory: UiChannelCategory? = null
  /**
   * Category picked by the user or restored from saved state; reloadChannels prefers it over
   * loadedCategory.
   */
  private var selectedCategory: UiChannelCategory? = null
  /**
   * Forwarded to the provider on every load; setRefreshing sets it and treats null as false.
   */
  private var showChannelsFromActiveSubscriptions = false

  /**
   * Retrieve the index of the given [UiMobileChannel] in the given [uiMobileChannels]-list.
   *
   * Default index 0
   *
   * @param uiMobileChannels The list of [UiMobileChannel]s to search in.
   * @param uiMobileChannel The requested [UiMobileChannel]
   * @return The index of the given [uiMobileChannel]
   */
  private fun findChannelIndex(uiMobileChannels: List<UiMobileChannel>, uiMobileChannel: UiMobileChannel): Int {
    // Matches by id, so a different instance of the same channel is found; the first match wins.
    uiMobileChannels.forEachIndexed { index: Int, channel: UiMobileChannel ->
      if (channel.id == uiMobileChannel.id) {
        return index
      }
    }

    // A missing channel gives 0, so the parent list opens at the first channel.
    return 0
  }

  private fun loadChannelsForCategory(providedCategory: UiChannelCategory?) {
    // Fullscreen is switched on only while the view is visible, but both exit paths switch it off.
    if (view.isVisible()) {
      parentPresenter.setFullscreen(true)
    }

    // Clearing before the fetch keeps the previous category's channels off screen while loading.
    channels.clear()
    view.setChannels(channels)

    // The fetch runs on the IO dispatcher in the scope supplied by the view's player state.
    view.getPlayerState().launch(coroutineContextProvider.ioDispatcher) {
      try {
        // With no category given and no categories returned, NoDataException is thrown and ends in
        // the catch below, which shows the error.
        val category = providedCategory ?: channelInfoProvider.getChannelCategories().firstOrNull()

        if (category == null) {
          throw NoDataException()
        }

        // Recorded before the channel fetch, so it is set even if that fetch fails.
        loadedCategory = category

        val channelsWithCurrentProgramInfoAndFavoriteStatus = channelInfoProvider.getChannelsWithCurrentProgramInfoAndFavoriteStatus(category.id, showChannelsFromActiveSubscriptions)
        // View and parent updates go back to the main dispatcher.
        withContext(coroutineContextProvider.mainDispatcher) {
          // Two loads may overlap (setRefreshing and onPageResumed on returning to the screen): the last one fills the list.
          channels.clear()
          channels.addAll(channelsWithCurrentProgramInfoAndFavoriteStatus)

          view.setChannels(channels)
          view.setEmptyViewVisible(channels.isEmpty())

          updateTitle(loadedCategory)

          parentPresenter.setFullscreen(false)
        }
      } catch (ex: Exception) {
        withContext(coroutineContextProvider.mainDispatcher) {
          logger.showError(ex)
          parentPresenter.setFullscreen(false)
        }
      }
    }
  }

  /**
   * Update the title based on the given [category].
   */
  private fun updateTitle(category: UiChannelCategory?) {
    // Cleared first, so a null category or the "ALL" category leaves an empty title.
    parentPresenter.setTitle("")

    if (category != null && category.categoryType != "ALL") {
      parentPresenter.setTitle(category.name)
    }
  }

  /**
   * One list instance is shared with the view and the parent presenter and refilled in place.
   */
  var channels = ArrayList<UiMobileChannel>()

  internal fun reloadChannels() = loadChannelsForCategory(selectedCategory ?: loadedCategory)

  override fun setRefreshing(showChannelsFromActiveSubscriptions: Boolean?) {
    // Null means false.
    this.showChannelsFromActiveSubscriptions = showChannelsFromActiveSubscriptions ?: false
    parentPresenter.setProgress(1)
    parentPresenter.setTrackSelection(true, "SEARCH_BUTTON_LIVE_TV", "FILTER", "TITLE")
    updateTitle(loadedCategory)

    // Fullscreen is only entered when nothing has loaded yet.
    if (channels.isEmpty()) {
      parentPresenter.setFullscreen(true)
    }

    // A load starts here only when a category was already chosen.
    selectedCategory?.let {
      selectedCategory = it
      loadChannelsForCategory(it)
      updateTitle(it)
    }

    // Resource changes of these four kinds reach ResourceChangedHandler, which holds this
    // presenter.
    disposable = resourceChangedMessagingManager.subscribeToResources(
      listOf(
        ChangedResource.CHANNEL_CATEGORIES,
        ChangedResource.CHANNELS,
        ChangedResource.ACTIVE_SUBSCRIPTIONS,
        ChangedResource.PURCHASED_PRODUCTS
      ),
      ResourceChangedHandler(this)
    )
  }

  override fun showChannelDetails(uiMobileChannel: UiMobileChannel) {
    selectedChannel = uiMobileChannel

    // Taps before any channel is loaded are ignored, though the channel is still remembered.
    if (channels.isEmpty()) {
      return
    }

    when {
      // Purchase status is checked before the parental lock, so a payable locked channel shows
      // purchase options.
      uiMobileChannel.purchaseStatus == PurchaseStatus.PAYABLE.name || uiMobileChannel.purchaseStatus == PurchaseStatus.PRE_ORDER.name -> {
        view.showPurchaseOptions(uiMobileChannel.id)
      }
      uiMobileChannel.purchaseStatus == PurchaseStatus.IN_OTHER_SUBSCRIPTION.name -> {
        view.showChannelInOtherSubscription(uiMobileChannel.id)
      }
      parentalLockedManager.isParentalLockEnabled() && uiMobileChannel.underParentalControl -> {
        view.showParentalLock()
      }
      else -> {
        val index = findChannelIndex(channels, uiMobileChannel)

        parentPresenter.showChannelList(channels, index, false, null)
      }
    }
  }

  override fun showCategory(item: UiChannelCategory) {
    this.selectedCategory = item
    loadChannelsForCategory(item)

    updateTitle(item)
  }

  override fun onPageResumed() {
    parentPresenter.setTitle("")

    // A stored value that is not a UiChannelCategory counts as none, and the load then uses the
    // first category.
    val category = if (stateManager.containsKey("lastCategoryId")) {
      val savedCategory = stateManager.retrieve("lastCategoryId")

      if (savedCategory is UiChannelCategory) {
        // Kept as the selection so reloadChannels reuses it.
        selectedCategory = savedCategory
        savedCategory
      } else {
        null
      }
    } else {
      null
    }

    loadChannelsForCategory(category)
  }

  override fun showLoading() {
    disposable?.dispose()
  }

  override fun hideLoading() {
    parentPresenter.showControls()
  }

  override fun showTitle(id: String) {
    parentPresenter.setChannelName(id)
  }

  override fun showProgramDetails(onLiveTVCategoryListener: OnLiveTVCategoryListener) {
    parentPresenter.showAd(selectedCategory?.id, onLiveTVCategoryListener)
  }

  override fun showEmptyView() {
    // Does nothing until a channel has been selected.
    selectedChannel?.let {
      parentalLockedManager.channelListVisible = true
      val categoryId = selectedCategory?.id

      parentPresenter.showChannelList(channels, findChannelIndex(channels, it), false, categoryId)
    }
  }
}
