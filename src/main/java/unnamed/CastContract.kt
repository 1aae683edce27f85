package unnamed

import tv.fenlebex.base.model.UICastMediaData

/**
 * The cast device screen: what its fragment asks of the presenter, and what the presenter shows.
 */
interface CastContract {
    fun attach(uiCastMediaData: UICastMediaData?)
    fun loadDevices()
    fun onItemSelected(position: Int)
    fun onCloseClick()
    fun onStopCastClick()
    fun onPlayClick()
    fun onStopClick()

    interface CastView {
        fun showLoading(isVisible: Boolean)
        fun showMediaData(mediaData: UICastMediaData)
        fun showTitleMismatch()
        fun setEmptyState(empty: Boolean)
        fun showCastDevices(devices: MutableList<CastDevice2>)
        fun showDeviceList()
        fun close()
    }

    interface CastPresenter : CastContract
}

typealias CastView = CastContract.CastView
