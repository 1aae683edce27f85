package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;

/**
 * Facts about this device and app that the requests send along. Declared in Java so that Kotlin
 * callers may read them as properties (deviceId, deviceType) as well as call the getters.
 */
public interface DeviceLocalRepository {
    String getAppId();

    String getEthMacAddress();

    DeviceType getDeviceType();

    String getOsVersion();

    String getWifiMacAddress();

    String getDeviceId();
}
