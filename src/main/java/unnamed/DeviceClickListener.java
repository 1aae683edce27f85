/*
 * Click handler for one device row that reports the row's device id as a removal request.
 */
package unnamed;

import android.view.View;

import tv.fenlebex.base.model.UiUserDevice;

public final class DeviceClickListener implements View.OnClickListener {

    public final ManageDeviceAdapter.ManageDeviceViewHolder holder;
    public final UiUserDevice device;

    @Override
    public final void onClick(View view) {
        // The listener is read from the holder at click time, so one set after this object was
        // built is still used; with no listener the click does nothing.
        OnItemActionListener listener = this.holder.getOnItemActionListener();
        if (listener != null) {
            listener.onDeviceRemoveClicked(this.device.getId());
        }
    }

    public DeviceClickListener(ManageDeviceAdapter.ManageDeviceViewHolder manageDeviceViewHolder, UiUserDevice uiUserDevice) {
        super();
        this.holder = manageDeviceViewHolder;
        this.device = uiUserDevice;
    }
}
