/*
 * Loads the account's devices from DeviceProvider, turns them into action rows for the view, and
 * runs a two-step removal: first pick a device, then confirm it. Load and removal share one
 * subscription slot, so a new request cancels the one before it. PlayerControls.setFullscreen is
 * set to true while a request runs and back to false in each callback, and a successful removal
 * reloads the list.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionManageDevice
import tv.fenlebex.base.type.ActionType
import tv.fenlebex.libs.api.device.DeviceProvider

/** The devices screen as its presenter sees it. */
interface ManageDevicesView {
    fun showManagedDevicesActions(managedDevicesActions: List<UiAction>)
    fun showRemoveDeviceConfirmation()
    fun showError(message: String)
    fun setEmptyViewVisible(isVisible: Boolean)
}

/** The devices screen's listener for a row's remove button. */
interface OnItemActionListener {
    fun onDeviceRemoveClicked(itemId: String)
}

/**
 * Lists the account's devices, the current one first, and removes a device once the user has
 * confirmed it.
 */
@FragmentScope
class ManageDevicesPresenter @Inject constructor(
    private val view: ManageDevicesView,
    private val parentPresenter: PlayerControls,
    private val deviceProvider: DeviceProvider,
    private val translationManager: Localizer,
    private val logger: ErrorMessageHandler
) {
    /**
     * Holds the single running request. Disposing it before each new request stops a late result
     * of an older one from reaching the view.
     */
    private var disposable: Disposable? = null
    /** The device picked for removal, waiting for the confirmation. */
    private var pendingDeviceId: String? = null

    fun loadManagedDevices() {
        parentPresenter.setFullscreen(true)
        disposable?.dispose()
        disposable = deviceProvider.getUserDevices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ devices ->
                val label = translationManager.localize("devices_current_device")
                val sorted = devices.sortedWith(DeviceComparator())
                view.showManagedDevicesActions(sorted.mapIndexed { i, device ->
                    device.isCurrentDeviceLabel = label
                    // Only the row at the last index gets true. For three devices, indexes 0, 1
                    // and 2 give false, false, true. Type matching is exact, so any other string,
                    // such as "stb", maps to the unknown type.
                    UiActionManageDevice(R.id.option_settings_manage_devices, R.string.option_settings_manage_devices, device,
                        when (device.type) {
                            "STB" -> ActionType.ACTION_TYPE_MANAGE_DEVICE_STB
                            "TABLET" -> ActionType.ACTION_TYPE_MANAGE_DEVICE_TABLET
                            "MOBILE" -> ActionType.ACTION_TYPE_MANAGE_DEVICE_MOBILE
                            else -> ActionType.ACTION_TYPE_MANAGE_DEVICE_UNKNOWN
                        }, i == sorted.lastIndex)
                })
                // An empty result still passes an empty row list to the view and then shows the
                // empty view.
                view.setEmptyViewVisible(sorted.isEmpty())
                parentPresenter.setFullscreen(false)
            }) {
                logger.logError(it)
                view.showError(translationManager.localize("error_generic"))
                parentPresenter.setFullscreen(false)
            }
    }

    fun removeDevice(itemId: String) {
        // A later tap overwrites the pending id, so only the last picked device can be confirmed.
        pendingDeviceId = itemId
        view.showRemoveDeviceConfirmation()
    }

    fun confirmRemoveDevice() {
        // With no pending id or a non-numeric one, this returns without any request or fullscreen
        // change. For example, "42" becomes 42L, while "abc" stops here.
        val deviceId = pendingDeviceId?.toLongOrNull() ?: return
        // Cleared before the request, so a second confirm does not remove the device again.
        pendingDeviceId = null
        parentPresenter.setFullscreen(true)
        disposable?.dispose()
        disposable = deviceProvider.removeDevice(deviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadManagedDevices() }) {
                logger.logError(it)
                view.showError(translationManager.localize("error_generic"))
                parentPresenter.setFullscreen(false)
            }
    }

    /**
     * Cancels only the running request. A pending device id is kept.
     */
    fun dispose() = disposable?.dispose()
}
