/*
 * Drives a cast-device picker around the injected CastMediaController. It keeps a local list of
 * cast devices and shows it through the view. Selecting a device either starts a new session,
 * loads different media into the running session, or switches the stream of the media already
 * playing. attach must run first, because it stores the media to cast, and onItemSelected does
 * nothing while that media is null. Session work runs in GlobalScope on the controller's IO
 * dispatcher.
 */
package unnamed

import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UICastMediaData

@FragmentScope
class CastPresenter @Inject constructor(
    private val view: CastContract.CastView
) : CastContract.CastPresenter
{
    // attach, loadDevices and onItemSelected share this list, and the selected position indexes
    // into it, so it must match the list last given to the view.
    private var castDevices = mutableListOf<CastDevice2>()

    @Inject
    lateinit var castManager: CastMediaController

    var castMediaData: UICastMediaData? = null

    override fun onItemSelected(position: Int)
    {
        castMediaData?.let {
            castDevices.let { devices ->
                if (devices.isNotEmpty() && !castManager.isLoaded) {
                    view.showLoading(true)
                    view.showMediaData(it)
                    // position must lie within castDevices' range.
                    val device = devices[position]
                    GlobalScope.launch(
                        castManager.coroutineContextProvider.ioDispatcher,
                        block = { castManager.prepareMediaInfoAndStartSession(
                            it,
                            device.routeIndex,
                            device.castDevice.friendlyName
                        ) }
                    )
                }
                else if (castManager.mediaId != it.mediaID) {
                    // Different media while a session runs is loaded only when the controller's
                    // current title equals the chosen device's friendly name; otherwise the view
                    // reports a mismatch.
                    if (castManager.currentTitle == devices[position].castDevice.friendlyName) {
                        view.showMediaData(it)
                        GlobalScope.launch(
                            castManager.coroutineContextProvider.ioDispatcher,
                            block = { castManager.prepareMediaInfoAndLoadMedia(it) }
                        )
                    }
                    else view.showTitleMismatch()
                } else {
                    // The same media is already loaded, so the controller's stored media data is
                    // shown and its stream switched, again only on the matching device.
                    if (castManager.currentTitle == devices[position].castDevice.friendlyName) {
                        castManager.mediaData?.let { mediaData ->
                            view.showMediaData(mediaData)
                            GlobalScope.launch(
                                castManager.coroutineContextProvider.ioDispatcher,
                                block = { SwitchStreamCoroutine(castManager, mediaData).switchStream() }
                            )
                        }
                    } else view.showTitleMismatch()
                }
            }
        }
    }

    override fun onCloseClick() = view.close()

    override fun onPlayClick() {
        castManager.castSession?.remoteMediaClient?.play()
        castManager.showNotification(true)
    }

    // This pauses remote playback and keeps the session; only onStopCastClick clears it.
    override fun onStopClick() {
        castManager.castSession?.remoteMediaClient?.pause()
        castManager.showNotification(false)
    }

    override fun onStopCastClick()
    {
        castManager.clearSession()
    }

    override fun loadDevices()
    {
        castDevices.clear()
        val devices = castManager.getCastDevices()
        castDevices.addAll(devices)
        view.setEmptyState(devices.isEmpty())

        if (castDevices.isNotEmpty()) view.showCastDevices(castDevices)
    }

    override fun attach(uiCastMediaData: UICastMediaData?)
    {
        castMediaData = uiCastMediaData
        castDevices.clear()

        // A loaded session's own media is shown even when no new media is passed in.
        if (castManager.isLoaded) castManager.mediaData?.let { view.showMediaData(it) }

        // A null argument returns here, leaving the device list empty and not shown.
        uiCastMediaData?:return
        view.showDeviceList()
        val devices = castManager.getCastDevices()
        castDevices.addAll(devices)
        view.setEmptyState(devices.isEmpty())
        if (castDevices.isNotEmpty()) view.showCastDevices(castDevices)
    }
}
