/*
 * Presents the details screen for one video-on-demand title and turns user actions on it into
 * calls to the parent player controls. loadContent starts fetchVodDetails, which loads the details
 * on the main thread. It stores them in vodDetails and in a freshly built playerData, then sends
 * price, language flags, quality icons and metadata to the view. Resource-change events for
 * purchases, favourites and subscriptions rerun the same fetch, so both fields are replaced each
 * time. The purchase, media-selection and trailer handlers read those two fields and return early
 * while they are still null, and onDestroy disposes both subscriptions.
 */
package unnamed

import android.content.SharedPreferences
import com.peotv.peotvgo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiContentOptionsData
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiPurchasableMediaData
import tv.fenlebex.base.model.UiVodDetails
import tv.fenlebex.libs.api.vod.VodProvider
import tv.fenlebex.theme.utils.CountryFlagMap

/**
 * Scoped to a fragment; the view and the parent player controls are constructor-injected, and
 * every change to playback or fullscreen goes through parentPresenter.
 */
@FragmentScope
class VodDetailsPresenter@Inject constructor(
    private val view: VodDetailsView,
    private val parentPresenter: PlayerControls,
    private val vodProvider: VodProvider,
    private val logger: ErrorMessageHandler,
    private val sharedPreferences: SharedPreferences,
    private val connectivityManager: NetworkStateMonitor,
    private val translationManager: Localizer,
    private val parentalLockedManager: ParentalLockManager,
    private val resourceMessagingManager: ResourceChangeListener
): VodDetailsContract {
    @Inject
    lateinit var injectedDependency: ShareManager
    /**
     * Handle of the running details request; disposed before each new fetch so an older response
     * cannot overwrite newer state.
     */
    private var detailsDisposable: Disposable? = null
    /**
     * Handle of the resource-change subscription made in loadContent; kept so onDestroy can
     * dispose it.
     */
    private var purchaseDisposable: Disposable? = null
    /**
     * Last loaded details; null until the first fetch succeeds, so onMediaSelected and
     * showPurchaseOptions do nothing before then.
     */
    private var vodDetails: UiVodDetails? = null
    /**
     * Player payload rebuilt on every successful fetch; the trailer and media handlers change this
     * same instance before binding it.
     */
    private var playerData: UiPlayerData? = null
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Maps each language key to its flag drawable id in the same order, so two audio keys give a
     * two-element list.
     */
    private fun getFlagDrawables(flagKeys: List<String>): List<Int> {
        return flagKeys.map { CountryFlagMap.getFlagDrawableForKey(it) }
    }
    override fun onParentalUnlocked() {
        // Records the unlock in the shared lock manager, then hands control back to the parent
        // player controls.
        parentalLockedManager.unlocked = true
        parentPresenter.showControls()
    }
    override fun loadContent(contentID: String, vodIdType: String) {
        // The first fetch happens here; later fetches come only from the subscription below, which
        // reuses the same contentID and vodIdType.
        fetchVodDetails(contentID, vodIdType)
        parentPresenter.setTrackSelection(false)
        parentPresenter.setLocked(true)

        // Any change to purchased products, favourite movies or media, or active subscriptions
        // reloads the details, so prices and purchase states update without reopening the screen.
        purchaseDisposable =
            resourceMessagingManager.subscribeToResources(
                listOf(
                    ChangedResource.PURCHASED_PRODUCTS,
                    ChangedResource.FAVOURITE_MOVIES,
                    ChangedResource.FAVOURITE_MEDIA,
                    ChangedResource.ACTIVE_SUBSCRIPTIONS
                )
            ) { _ ->
                fetchVodDetails(contentID, vodIdType)
            }
        // The unlock flag is reset only when the channel list is hidden; while that list is shown,
        // an earlier unlock stays in effect.
        if (!parentalLockedManager.channelListVisible) {
            parentalLockedManager.unlocked = false
        }
    }
    override fun onPurchaseRequested() {
        val safePlayerData = playerData ?: return
        val mediaDataList = safePlayerData.uiMediaData ?: return
        // Drops PAYABLE and IN_OTHER_SUBSCRIPTION items, then UNAVAILABLE ones; statuses PAYABLE,
        // UNAVAILABLE, CALL_OPERATOR and PRE_ORDER leave CALL_OPERATOR and PRE_ORDER. Items with a
        // null status stay.
        val nonPurchased = mediaDataList.filterNot { it.isPurchasable() }
        val purchasableMediaData = nonPurchased.filter { mediaData ->
            val status = mediaData.uiAdditionalMediaResources?.purchaseInfo?.status
            status != PurchaseStatus.UNAVAILABLE.name
        }
        // With no candidate left, the decision moves to showPurchaseOptions, which works from
        // vodDetails instead of playerData.
        if (purchasableMediaData.isEmpty() && "https://account.example/".isNotEmpty()) {
            showPurchaseOptions()
            return
        }
        val numberOfMedia = purchasableMediaData.size
        val numberOfCallOperator = purchasableMediaData.count { mediaData ->
            val status = mediaData.uiAdditionalMediaResources?.purchaseInfo?.status
            status == PurchaseStatus.CALL_OPERATOR.name
        }
        // Counts the candidates that are not CALL_OPERATOR; with one CALL_OPERATOR and one
        // PRE_ORDER candidate this is 2 − 1 = 1.
        val numberOfSingleMediaData = numberOfMedia - numberOfCallOperator
        when (numberOfSingleMediaData) {
            // Exactly one such item: the whole playerData is bound in landscape as the main video
            // rather than a trailer.
            1 -> {
                playerData?.run {
                    isPlayingTrailer = false
                    isLandscape = true
                    parentPresenter.bindPlayerData(this)
                }
            }
            // Reached when every candidate is CALL_OPERATOR; for example, two CALL_OPERATOR items
            // give 2 − 2 = 0.
            0 -> {
                val infoId = safePlayerData.contentID
                val errorMsg = translationManager.localize("error_call_operator")
                // Without a self-care address the error can only be shown as a label
                if ("https://account.example/".isEmpty()) {
                    view.showLabel(errorMsg)
                } else {
                    view.showInfo("TYPE_ERROR_CALL_OPERATOR", infoId)
                }
            }
            else -> {
                // Two or more items: the view lists every media item that is neither PAYABLE nor
                // IN_OTHER_SUBSCRIPTION, including UNAVAILABLE ones that the count above left out.
                // Nothing is shown if playerData.purchaseStatus is null.
                playerData?.let { playerData ->
                    playerData.uiMediaData?.let { uiMediaData ->
                        val filteredMediaList = uiMediaData.filterNot { it.isPurchasable() }
                        playerData.purchaseStatus?.let { purchaseStatus ->
                            view.showMediaList(filteredMediaList, purchaseStatus)
                        }
                    }
                }
            }
        }
    }
    /**
     * Back only returns to the parent controls; subscriptions stay active until onDestroy.
     */
    fun onBackPressed() = parentPresenter.showControls()
    override fun onDestroy() {
        // Clears fullscreen, because a disposed fetch never reaches the success or error path that
        // would otherwise reset it.
        parentPresenter.setFullscreen(false)
        detailsDisposable?.dispose()
        purchaseDisposable?.dispose()
    }
    /**
     * A null anywhere in the chain counts as not purchasable, because null matches neither status
     * name.
     */
    fun UiMediaData.isPurchasable(): Boolean {
        return with(uiAdditionalMediaResources?.purchaseInfo?.status){
            this == PurchaseStatus.PAYABLE.name ||
                    this == PurchaseStatus.IN_OTHER_SUBSCRIPTION.name
        }
     }
    override fun onMediaSelected(mediaId: String, isPurchased: Boolean) {
        val safeDetails = vodDetails ?: return
        // An item that is already purchased opens the active-subscription info for the whole
        // title's id, not for mediaId.
        if (isPurchased) {
            val id = safeDetails.id
            val infoType = "TYPE_PURCHASE_ACTIVE_SUBSCRIPTION"
            view.showInfo(infoType, id)
        } else {
            val safePlayerData = playerData ?: return
            val playerDataList = safePlayerData.uiMediaData ?: return
            // An unknown mediaId does nothing. A match narrows the shared playerData to that
            // single item, so later handlers see a one-item list until the next fetch rebuilds it.
            playerDataList.find { it.id == mediaId }?.let { matchingMediaData ->
                playerData?.run {
                    isPlayingTrailer = false
                    isLandscape = true
                    this.uiMediaData = listOf(matchingMediaData)
                    parentPresenter.bindPlayerData(this)
                }
            }
        }
    }

    override fun onPlaybackProgress(progress: Float, mediaId: String) {
        // do nothing
    }
    override fun onStarted() {
        // do nothing
    }
    override fun onResumed() {
        // The screen closes only once the view reports ready (scrolled to the top).
        if (view.isReady()) {
            parentPresenter.showControls()
        }
    }
    override fun onPaused() {
        // do nothing
    }
    override fun onStopped() {
        // do nothing
    }
    private fun fetchVodDetails(contentID: String, vodIdType: String) {
        // Fullscreen is switched on only for a visible view, and is switched off again on success
        // or on a reported error.
        if (view.isVisible()) {
            parentPresenter.setFullscreen(true)
        }
        detailsDisposable?.dispose()
        // "VOD_ID" selects lookup by content id; any other type is treated as an info id.
        val wrapper = if (vodIdType == "VOD_ID") {
            vodProvider.getContentDetailsWrapper(contentID)
        } else {
            vodProvider.getContentDetailsWithInfoIdWrapper(contentID)
        }
        detailsDisposable = wrapper.observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // If the view has lost its content, the throw turns the result into an error. The
                // error handler below stays silent in that case, so nothing is rendered or logged
                // and fullscreen is left as it is.
                if (!view.hasContent()) {
                    throw Throwable("VodDetailsView not attached to activity")
                }
            }
            .subscribe({ wrapper->
                this.vodDetails = wrapper.uiVodDetails
                 wrapper.uiVodDetails.run {
                    // Built anew from the loaded details, so trailer or landscape flags set
                    // earlier and any narrowed media list are discarded on each fetch.
                    playerData = UiPlayerData(
                        uiVideoData, id, title, "", null, null, coverImage, 0L, 0L, 0L,
                        underParentalControl, "VOD", null, false, true, null, false, null, null, null, false,
                        "https://app.example", wrapper.uiVodDetails, false, uiPurchaseInfo.status, null, null, null
                    )
                }
                // Each purchase detail fills the pricing of the first media item whose productIds
                // contain its product id. Details with no match are ignored.
                wrapper.vodPurchaseDetails?.forEach { purchaseDetail ->
                    playerData?.uiMediaData?.find { mediaData ->
                        mediaData.uiAdditionalMediaResources?.purchaseInfo?.productIds?.contains(
                            purchaseDetail.vodPurchaseInfo.productId
                        ) == true
                    }?.run {
                        with(purchaseDetail){
                            uiPurchasableMediaData = UiPurchasableMediaData(
                                rentalPeriod = priceItem.rentalPeriod,
                                rentalPeriodUnit = priceItem.rentalPeriodUnit.name,
                                price = priceItem.price,
                                priceSymbol = priceItem.symbol,
                                quality = mediaInfo?.quality?.name ?: "",
                                subtitles = mediaInfo?.subtitleLanguages ?: listOf(),
                                audios = mediaInfo?.audioLanguages ?: listOf()
                            )
                        }
                    }
                }

                // Picks the lowest positive price among PAYABLE, IN_OTHER_SUBSCRIPTION and
                // PRE_ORDER items, together with that item's symbol; 4.5 "€" and 3 "$" give 3.0
                // with "$". Zero or non-numeric prices are skipped, and only the formatted price
                // half of the pair is used.
                val (_, cheapestPrice) = wrapper.uiVodDetails.uiVideoData?.let { mediaDataList ->
                    var currency = ""
                    var minPrice = 0f
                    for (mediaData in mediaDataList) {
                        mediaData.uiAdditionalMediaResources?.purchaseInfo?.let { purchaseInfoData ->
                            val status = purchaseInfoData.status
                            if (status == PurchaseStatus.PAYABLE.name || status == PurchaseStatus.IN_OTHER_SUBSCRIPTION.name
                                    || status == PurchaseStatus.PRE_ORDER.name) {
                                purchaseInfoData.priceInfo?.minPrice?.let { priceInfoData ->
                                    priceInfoData.value?.toFloat()?.let { priceValue ->
                                        if (priceValue > 0f && (minPrice == 0f || priceValue < minPrice)) {
                                            currency = priceInfoData.currencySymbol ?: ""
                                            minPrice = priceValue
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 3.0 with "$" formats to "3.00 $"; a missing symbol leaves "3.00" after trim,
                    // and no positive price gives null. Locale.US keeps the decimal point a dot.
                    val price = if (minPrice == 0f) null else String.format(Locale.US, "%.2f", minPrice).plus(" $currency").trim()
                    Pair(currency, price)
                } ?: Pair(null, null)
                // The title-level status decides: paid statuses show the price, PRE_ORDER shows a
                // localized banner, and any other status shows the price only if at least one item
                // is PAYABLE or IN_OTHER_SUBSCRIPTION.
                when (wrapper.uiVodDetails.uiPurchaseInfo.status) {
                    PurchaseStatus.PAYABLE.name, PurchaseStatus.IN_OTHER_SUBSCRIPTION.name -> view.showTitle(cheapestPrice)
                    PurchaseStatus.PRE_ORDER.name -> view.showBanner(translationManager.localize("vod_preorder"))
                    else -> {
                        wrapper.uiVodDetails.uiVideoData?.let { mediaDataList ->
                            if (mediaDataList.any { it.isPurchasable() }) {
                                view.showTitle(cheapestPrice)
                            }
                        }
                    }
                }
                val uiVideoData = wrapper.uiVodDetails.uiVideoData
                // Linked sets drop duplicate keys across media while keeping first-seen order;
                // audio lists [en, de] and [de, fr] give [en, de, fr].
                val audioSet = LinkedHashSet<String>()
                val subtitlesSet = LinkedHashSet<String>()
                val qualitySet = LinkedHashSet<String>()
                uiVideoData?.forEach { mediaData ->
                    mediaData.uiAdditionalMediaResources?.let { uiData ->
                        uiData.audios?.let { audios -> audioSet.addAll(audios) }
                        uiData.subtitles?.let { subtitles -> subtitlesSet.addAll(subtitles) }
                        uiData.quality?.let { qualitySet.add(it) }
                    }
                }
                val audios = audioSet.toList()
                val subtitles = subtitlesSet.toList()
                val qualities = qualitySet.toList()
                // Quality icons exist only for "HD" and "SD"; mapNotNull drops any other key.
                view.showGenres(
                    getFlagDrawables(audios),
                    getFlagDrawables(subtitles),
                    qualities.mapNotNull { qualityKey ->
                        when (qualityKey) {
                            "HD" -> R.drawable.ic_hd_quality
                            "SD" -> R.drawable.ic_sd_quality
                            else -> {
                                null
                            }
                        }
                    }
                )
                view.showContentOptions(
                    UiContentOptionsData(
                        null,
                        null,
                        wrapper.uiVodDetails,
                        "VOD"
                    ),
                    parentPresenter.getSelectedId(),
                    parentPresenter.getSelectedChannelName(),
                    parentPresenter.getCurrentQuality()
                )
                view.showNotice(wrapper.uiVodDetails.coverImage)
                val vodUiData = wrapper.uiVodDetails
                val vodInfo = VodDetailsInfo(vodUiData, translationManager)

                // Empty fields are dropped before joining, so genre "Drama", no age or year,
                // quality "HD" and duration "90 min" give "Drama  |  HD  |  90 min" without
                // repeated separators.
                view.showVodDetails(
                    vodUiData,
                    listOf(
                        vodInfo.genre,
                        vodInfo.age,
                        vodInfo.quality,
                        vodInfo.checkedYear,
                        vodInfo.duration
                    ).filter {
                        it.length > 0 }.joinToString("  |  "),
                    vodInfo.stars,
                    vodInfo.directedBy,
                    vodInfo.writers
                )
                // Fullscreen is cleared only after everything above has reached the view.
                parentPresenter.setFullscreen(false)
            }) { e ->
            if (view.hasContent()) {
                logger.showError(e)
                parentPresenter.setFullscreen(false)
            }
        }
    }
    override fun openContent(contentId: String) {
        // Passes the content id to setChannelName unchanged.
        parentPresenter.setChannelName(contentId)
    }
    override fun playTrailer() {
        val playerData = this.playerData ?: return
        // These flags are set on the shared playerData before the Wi-Fi check, so they stay set
        // even when playback is refused.
        playerData.isLandscape = true
        playerData.isPlayingTrailer = true
        // The Wi-Fi-only preference defaults to false, so playback is allowed when it has never
        // been set.
        val playViaWifiOnly = sharedPreferences.getBoolean(
            "SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY",
            false
        )
        val playbackDisabledDueToWifi = playViaWifiOnly && !connectivityManager.isWifiConnected()
        if (!playbackDisabledDueToWifi) {
            parentPresenter.bindPlayerData(playerData)
        } else {
            val name = "player_playback_disabled_because_not_connected_to_wifi"
            val value = translationManager.localize(name)
            view.showLabel(value)
        }
    }
    override fun showPurchaseOptions() {
        val purchaseVideoData = vodDetails?.uiVideoData?.filter { it.isPurchasable() }
        val purchaseVideoDataCount = purchaseVideoData?.size ?: 0
        // Branches are checked in order: a title-level IN_OTHER_SUBSCRIPTION status wins over any
        // item count, and with no purchasable item nothing is shown.
        when {
            vodDetails?.uiPurchaseInfo?.status == PurchaseStatus.IN_OTHER_SUBSCRIPTION.name -> {
                val infoType = "TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION"
                vodDetails?.run {
                    view.showInfo(infoType, id)
                }
            }
            purchaseVideoDataCount > 1 -> {
                // The list comes from playerData but the count from vodDetails, so after
                // onMediaSelected has narrowed playerData the list can hold fewer items than the
                // count. The status passed is always PAYABLE.
                playerData?.uiMediaData?.let { uiMediaData ->
                    val filteredMediaList = uiMediaData.filter { it.isPurchasable() }
                    val purchaseStatus = PurchaseStatus.PAYABLE.name
                    view.showMediaList(filteredMediaList, purchaseStatus)
                }
            }
            purchaseVideoDataCount == 1 -> {
                vodDetails?.run {
                    val infoTemplateType =
                        if (uiPurchaseInfo.status == PurchaseStatus.IN_OTHER_SUBSCRIPTION.name) {
                            "TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION"
                        } else {
                            "TYPE_PURCHASE_ACTIVE_SUBSCRIPTION"
                        }
                    // A single purchasable item opens the info view for the whole title by its id,
                    // not for the item.
                    view.showInfo(infoTemplateType, id)
                }
            }
        }
    }

    override fun shareContent(shareData: ShareManager.ShareData) {
        parentPresenter.showDialog(shareData)
    }
}
