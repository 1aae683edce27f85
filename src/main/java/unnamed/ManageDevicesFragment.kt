/*
 * A portrait screen that lists device actions supplied by ManageDevicesPresenter through
 * ManageDeviceAdapter and asks for confirmation before removal. onCreate builds the adapter and
 * starts loading, onActivityCreated attaches the adapter to the recycler, and the presenter's
 * results arrive through showManagedDevicesActions. onDeviceRemoveClicked forwards to
 * presenter.removeDevice, and a positive answer in the prompt calls confirmRemoveDevice.
 * onDestroyView disposes the presenter and detaches the adapter.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.action.UiAction

/**
 * Manage settings
 */
class ManageDevicesFragment
    : EmptyListFragment(), ManageDevicesView, OnItemActionListener, ClearableView, DialogListener {

    @Inject
    lateinit var presenter: ManageDevicesPresenter

    // Created in onCreate, so it outlives each view; it is attached in onActivityCreated and
    // detached in onDestroyView.
    private lateinit var managedDevicesOptionsAdapter: ManageDeviceAdapter

    override fun getEmptyText(): String = "devices_no_content"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        managedDevicesOptionsAdapter = ManageDeviceAdapter(requireContext(), themeHelper, this)

        // Loading starts before any view exists; results can still be stored because the adapter
        // already exists at this point.
        presenter.loadManagedDevices()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_settings_manage_devices, container, false)
    }

    // The reply comes back through onPositiveClick with this type.
    override fun showRemoveDeviceConfirmation() {
        PromptDialogFragment
                .newInstance(
                        TYPE_REMOVE_DEVICE_CONFIRMATION
                ).show(childFragmentManager, null)
    }

    override fun showError(message: String) {
        showPlainMessage(message, R.string.error_generic)
    }

    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        // Any other dialog type, null included, is ignored.
        when (dialogType) {
            TYPE_REMOVE_DEVICE_CONFIRMATION -> presenter.confirmRemoveDevice()
            else -> return
        }
    }

    override fun showManagedDevicesActions(managedDevicesActions: List<UiAction>) {
        managedDevicesOptionsAdapter.setItems(managedDevicesActions)
    }

    override fun onDeviceRemoveClicked(itemId: String) {
        presenter.removeDevice(itemId)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The activity is locked to portrait, and nothing in this class restores the previous
        // orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        requireView().findViewById<RecyclerView>(R.id.managedDevicesOptionsRecycler)
                .adapter = managedDevicesOptionsAdapter

        requireView().findViewById<ImageView>(R.id.backBtn)
                ?.setOnClickListener {
                    requireActivity().onBackPressed()
                }
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) {
        // no-op
    }

    override fun onDestroyView() {
        // The presenter is disposed before the adapter is detached, and the adapter is set to null
        // so the destroyed RecyclerView no longer holds the adapter that outlives it.
        presenter.dispose()
        view?.findViewById<RecyclerView>(R.id.managedDevicesOptionsRecycler)?.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by showRemoveDeviceConfirmation and onPositiveClick, so both sides must use the
         * same value.
         */
        private const val TYPE_REMOVE_DEVICE_CONFIRMATION = "TYPE_REMOVE_DEVICE_CONFIRMATION"
    }
}
