package unnamed;

import android.view.View;

import tv.fenlebex.base.model.UiUserDevice;

public final class DeviceClickListener implements View.OnClickListener {

    public final UserDevicesAdapter.ManageDeviceViewHolder holder;
    public final UiUserDevice device;

    @Override
    public final void onClick(View view) {
        OnItemActionListener listener = this.holder.onItemActionListener;
        if (listener != null) {
            listener.onDeviceClicked(this.device.getId());
        }
    }

    public DeviceClickListener(UserDevicesAdapter.ManageDeviceViewHolder manageDeviceViewHolder, UiUserDevice uiUserDevice) {
        super();
        this.holder = manageDeviceViewHolder;
        this.device = uiUserDevice;
    }
}
