/*
 * Fragment for casting that lists cast devices, shows what plays on the connected device and
 * forwards button presses to the presenter. The presenter and cast manager call back into its
 * overrides to update the list, empty state, media panel and volume. It joins the cast manager's
 * listeners in showDeviceList and leaves them in onStop. The device adapter is created in
 * onCreate, then wired to the list in onActivityCreated before presenter.attach. It is detached
 * from the list in onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Configuration
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_cast_device.*
import tv.fenlebex.base.model.UICastMediaData
import tv.fenlebex.base.utils.DimensUtils
import tv.fenlebex.base.utils.DisplayUtils

class SubcategoryHost : BaseFragment(), CastView, CastDeviceListener {

    companion object

    @Inject lateinit var presenter: CastContract
    @Inject lateinit var castManager: CastMediaController

    private lateinit var castDeviceListAdapter: CastDeviceAdapter

    /**
     * After a failed connection, loading is hidden and the device list is requested again.
     */
    override fun onConnectionFailed() {
        showLoading(false)
        presenter.loadDevices()
    }

    override fun onMediaLoaded(currentDeviceName: String) {
        fragmentCastPlayout?.visibility = View.VISIBLE
        // The cast volume is scaled by 100 and truncated, so 0.357 becomes 35 on the seek bar.
        volumeSeekBar?.progress = (castManager.getVolume() * 100).toInt()
        showLoading(false)
    }

    override fun onDisconnected() {
        fragmentCastPlayout?.visibility = View.GONE
        showLoading(false)
    }

    override fun setEmptyState(empty: Boolean) {
        val visibility = when(empty) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        emptyView?.visibility = visibility
    }

    override fun showMediaData(mediaData: UICastMediaData) {

        volumeSeekBar?.progress = (castManager.getVolume() * 100).toInt()
        // The seek bar shows the volume here but is disabled.
        volumeSeekBar?.isEnabled = false

        fragmentCastPlayout?.visibility = View.VISIBLE

        mediaTitle?.text = mediaData.mediaTitle
        mediaSubTitle?.text = mediaData.mediaSubTitle
        mediaInfo?.text = mediaData.mediaInfo

        // Live TV and radio hide play and pause. Other types leave these buttons as they were, not
        // reset to visible.
        if (mediaData.uiInternalMediaType == "LIVE_TV" ||
            mediaData.uiInternalMediaType == "RADIO") {
            pauseBtn.visibility = View.GONE
            playBtn.visibility = View.GONE
        }

    }

    override fun onCastStateChanged() {
        volumeSeekBar?.progress = (castManager.getVolume() * 100).toInt()
    }

    override fun showDeviceList() {
        // Registering here pairs with the removal in onStop, so callbacks stop once the fragment
        // is stopped.
        castManager.listeners.add(this)
    }

    override fun close() {
        // Closing removes this fragment from its parent's fragment manager.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onStop() {
        castManager.listeners.remove(this)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        castDeviceListAdapter = CastDeviceAdapter(requireContext(), themeHelper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Margins depend on orientation, so they are applied on creation and again on every
        // configuration change.
        updateCloseButtonMargins()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateCloseButtonMargins()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cast_device, container, false)
    }

    override fun showCastDevices(devices: MutableList<CastDevice2>) {
        castDeviceListAdapter.setItems(devices)
    }

    override fun showTitleMismatch() {
        Toast.makeText(requireContext(), translationManager.localize("cast_streaming_to_other_device"), Toast.LENGTH_LONG).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reads the media data under a fixed argument key; it is null if absent and is passed to
        // attach as is.
        val uiCastMediaData =
            arguments?.getParcelable<UICastMediaData>("fenlebex.mediacast.ui.CastDeviceFragment.UICastMediaData")

        with(recyclerView) {
            adapter = castDeviceListAdapter
            addOnItemTouchListener(OptionsTouchListener(this@SubcategoryHost.context, AdClickListener(this@SubcategoryHost)))
        }

        closeBtn?.setOnClickListener { presenter.onCloseClick() }
        cast_stop?.setOnClickListener { presenter.onStopCastClick() }
        playBtn?.setOnClickListener { presenter.onPlayClick() }
        pauseBtn?.setOnClickListener { presenter.onStopClick() }

        // Attaching last means presenter callbacks find the adapter and button listeners already
        // in place.
        presenter.attach(uiCastMediaData)

        blurLayout?.setScopedView(container)

        emptyView?.text = translationManager.localize("cast_no_devices_available")

    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so it is unhooked from the
        // list before the view is destroyed.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Portrait uses 23dp top and 18dp end margins. Landscape uses 30dp top, and the end margin is
     * the navigation bar height plus 23dp. Other orientation values leave the margins unchanged.
     */
    fun updateCloseButtonMargins() {

        closeBtn?.let { closeButton ->
            with(closeButton.layoutParams as ConstraintLayout.LayoutParams) {

                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        topMargin = DimensUtils.convertDpToPx(23, requireContext())
                        marginEnd = DimensUtils.convertDpToPx(18, requireContext())
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        val bottomOffset = DisplayUtils.getNavigationBarHeight(requireActivity())
                        topMargin = DimensUtils.convertDpToPx(30, requireContext())
                        marginEnd = bottomOffset +
                                DimensUtils.convertDpToPx(23, requireContext())
                    }
                }

                // Reassigning the params makes the changed margins take effect.
                closeButton.layoutParams = this
            }
        }
    }

}
