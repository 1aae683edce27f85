/*
 * Presents the option actions for a selected VOD item or program and runs the one the user taps.
 * updateContentOptions stores the item data and URLs. It then fetches the backend option list for
 * the item's id, removes excluded and unconfigured options, turns the rest into sorted
 * UiContentAction objects and hands them to the view. onContentActionClicked looks up the tapped
 * action by position in that same list. Actions needing further UI dismiss, refresh or clear the
 * view, or build share data, while the rest run through ContentActionMapper with the result
 * delivered on the main thread. Both Rx subscriptions are held so disposeSubscriptions can cancel
 * them.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.peotv.peotvgo.BuildConfig
import javax.inject.Inject
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiContentAction
import tv.fenlebex.base.model.UiContentOption
import tv.fenlebex.base.model.UiContentOptionsData
import tv.fenlebex.libs.api.info.ChannelInfoProvider

@FragmentScope
class ContentOptionsPresenterImpl @Inject constructor
// Default constructor for injecting ContentOptionsPresenter
(internal val view: ContentActionsView,
 private val uiActionManager: ContentActionMapper,
 private val channelInfoProvider: ChannelInfoProvider,
 private val shareManager: ShareManager,
 internal val logger: ErrorMessageHandler,
 themeHelper: WidgetThemer,
 internal val stateManager: StateManager) : ContentOptionsPresenter {

    // Held so that a new load or action cancels the previous one before subscribing, and so that
    // disposeSubscriptions can stop both.
    private var optionsDisposable: Disposable? = null
    private var actionDisposable: Disposable? = null
    // Last data passed to updateContentOptions; clicks are ignored while it is null.
    private var contentOptionsData: UiContentOptionsData? = null
    // Read inside the options mapping when the backend list arrives, so the exclusion uses the
    // value at emission time, not at subscription time.
    private var purchaseEnabled = false
    // Mirrors the list last given to the view, so a click position indexes the same action the
    // user sees.
    internal val contentActions = ArrayList<UiContentAction>()

    private var appName: String? = ""
    private var purchaseUrl: String? = ""
    private var baseUrl: String? = ""

    override fun disposeSubscriptions() {
        optionsDisposable?.dispose()
        actionDisposable?.dispose()
    }

    override fun onContentActionClicked(position: Int) {
        // Positions past the last index are ignored, as are clicks on an empty list, for example
        // before any load has finished.
        if (contentActions.isEmpty() || contentActions.lastIndex < position) return

        val action = contentActions[position]
        val optionsData = contentOptionsData ?: return

        // Actions that need further UI are handled here in the presenter; all others are sent to
        // the action mapper.
        if (action.requiresFurtherAction) {
            val programDetails = optionsData.uiProgramDetails
            val programExternalID = programDetails?.id
            // With baseUrl "B" and program id "42" this gives
            // "B/content/content-info/live-programs/42"; only the non-VOD share cases use it.
            val linkShareUrl = baseUrl + "/content/content-info/live-programs/" + programExternalID

            val typeIdentifier = shareManager.resolveShareType(optionsData.uiInternalMediaType, programDetails?.startTime, programDetails?.endTime)

            when (action.contentOption) {
                "WATCH_LIVE" -> view.dismiss()
                "SHARE" -> {
                    // Live, radio and recording types share the program link, VOD uses its own
                    // share link, and any other media type throws IllegalArgumentException.
                    when (optionsData.uiInternalMediaType) {
                        "PROGRAM_RECORDING",
                        "TIMESHIFT_RECORDING",
                        "LIVE_TV",
                        "RADIO" -> {
                            val shareData = shareManager.buildShareData(typeIdentifier, programDetails?.title, programDetails?.channelName, linkShareUrl, appName)
                            view.bindOption(shareData)
                        }

                        "VOD" -> {
                            val shareLink = optionsData.uiVodDetails?.shareLink
                            val shareData = shareManager.buildShareData(
                                typeIdentifier,
                                optionsData.uiVodDetails?.title,
                                null,
                                shareLink,
                                appName
                            )
                            view.bindOption(shareData)
                        }

                        else -> throw IllegalArgumentException("UiInternalMediaType not supported")
                    }
                }
                "WATCH_TRAILER" -> view.refresh()
                "PURCHASE" -> view.clearOptions()
                "IN_OTHER_SUBSCRIPTION" -> view.clearOptions()
            }
        } else {
            val programDetails = optionsData.uiProgramDetails
            // The uid starts as the program id; for VOD it becomes the VOD id, and the VOD details
            // are converted to a DTO for the call.
            var seriesOriginUid = programDetails?.id
            var vodContentDetails: VodContentDetailsDto? = null
            val channels = ArrayList<String>()
            if (optionsData.uiInternalMediaType == "VOD") {
                vodContentDetails = optionsData.uiVodDetails?.let { UiToDtoMapper.toVodContentDetailsDto(it) }
                seriesOriginUid = optionsData.uiVodDetails?.id
            }
            // Series recording passes the item's channel id when present; deleting a recorded
            // series also passes it, but targets the program's seriesOriginUid instead of its id.
            if (action.contentOption == "RECORD_SERIES") {
                optionsData.channelID?.let { channels.add(it) }
            } else if (action.contentOption == "DELETE_RECORDED_SERIES") {
                seriesOriginUid = programDetails?.seriesOriginUid
                optionsData.channelID?.let { channels.add(it) }
            }

            // Without a uid nothing runs. Otherwise any action still in flight is cancelled, so
            // only one runs at a time, and success or failure is routed through the consumers on
            // the main thread.
            if (seriesOriginUid != null) {
                actionDisposable?.dispose()
                actionDisposable = uiActionManager.performAction(action.contentOption, vodContentDetails, null, seriesOriginUid, *channels.toTypedArray()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    ActionSuccessConsumer(
                        this,
                        action,
                        optionsData
                    ), ActionErrorConsumer(this)
                )
            }
        }
    }

    override fun updateContentOptions(
        uiContentOptionsData: UiContentOptionsData?,
        isLiveTvActionAvailable: Boolean,
        appName: String?,
        purchaseUrl: String?,
        baseUrl: String?,
        isPurchaseEnabled: Boolean?
    ) {
        contentOptionsData = uiContentOptionsData
        this.appName = appName
        this.purchaseUrl = purchaseUrl
        this.baseUrl = baseUrl
        // A null purchase flag counts as disabled.
        this.purchaseEnabled = isPurchaseEnabled ?: false

        // Reloads on every call, so each update replaces the shown actions.
        loadContentActions(uiContentOptionsData, isLiveTvActionAvailable)
    }

    private fun loadContentActions(optionsData: UiContentOptionsData?, isLiveTvActionAvailable: Boolean) {
        if (optionsData == null) return

        // Cleared before fetching, so if the item has no VOD or program details the list stays
        // empty and the view is not updated.
        contentActions.clear()
        val optionsListSingle = if (optionsData.uiInternalMediaType == "VOD") {
            optionsData.uiVodDetails?.let { channelInfoProvider.getVodOptions(it.id) }
        } else {
            optionsData.uiProgramDetails?.let { channelInfoProvider.getProgramOptions(it.id) }
        }

        optionsListSingle?.let {
            // Cancelling the earlier fetch keeps its late result from being appended to the list.
            optionsDisposable?.dispose()
            optionsDisposable = it.map { backendOptionsList ->
                    // options that must not be offered as actions
                    val options = ArrayList<UiContentOption>()
                    // Excluded options: WATCH_LIVE when live TV is unavailable, and both purchase
                    // options when purchase is off.
                    if (!isLiveTvActionAvailable) {
                        options.add(UiContentOption("WATCH_LIVE"))
                    }
                    if (!purchaseEnabled) {
                        options.add(UiContentOption("PURCHASE"))
                        options.add(UiContentOption("IN_OTHER_SUBSCRIPTION"))
                    }
                    val vodDetails = optionsData.uiVodDetails
                    val backendOptions = backendOptionsList.toMutableList()
                    val shareOption = UiContentOption("SHARE")
                    // A VOD with a share link gets SHARE added unless the backend already listed
                    // an equal option.
                    if (vodDetails != null && vodDetails.shareLink != null) {
                        if (!backendOptions.contains(shareOption)) {
                            backendOptions.add(shareOption)
                        }
                    }

                    // Only VOD, live TV and radio have a configured option set. For any other
                    // type, such as PROGRAM_RECORDING, every option maps to an empty list, no
                    // actions result, and the view is told to close.
                    val backendConfigOptions : List<UiContentOption>? = when (optionsData.uiInternalMediaType) {
                        "VOD" ->    ContentOptionFilter.filterOptions("VIEW_CONTENT_TYPE_VOD_DETAILS", view.options)
                        "LIVE_TV", "RADIO" -> ContentOptionFilter.filterOptions("VIEW_CONTENT_TYPE_PROGRAM_DETAILS", view.options)
                        else -> null
                    }

                    val internalMediaType = optionsData.uiInternalMediaType
                    // keep only the configured options that are not excluded
                    val filteredOptions = backendOptions.flatMap { backendOption ->
                            backendConfigOptions?.filter {
                                it.contentOption == backendOption.contentOption && options.none { opt -> opt.contentOption == backendOption.contentOption }
                            }
                            ?: emptyList()
                        }
                    // Options the mapper cannot turn into an action are dropped, and FLING stays
                    // only when the ENABLE_CHROMECAST build setting is non-empty.
                    filteredOptions.mapNotNull { uiContentOption ->
                        uiActionManager.createAction(uiContentOption.contentOption, internalMediaType, uiContentOption.sortPos)?.takeIf {
                                it.contentOption != "FLING" || BuildConfig.ENABLE_CHROMECAST.isNotEmpty()
                            }
                    }.toMutableList().apply {
                        // Sorted with SortPosComparator2; lists of zero or one item are left as
                        // they are.
                        if (size > 1) sortWith(SortPosComparator2())
                    }
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({ contentActionsList: List<UiContentAction> ->
                contentActions.addAll(contentActionsList)
                view.setActions(contentActionsList)

                // An empty result closes the options view after the empty list has been set;
                // errors go only to the logger.
                if (contentActionsList.isEmpty()) {
                    view.closeContentOptions()
                }
            }) { logger.logError(it) }
        }
    }
}
